/*
 * Click handler that opens the market window only when three checks pass in order: the guild state
 * is initialized, a Marketplace has been built to a level above zero, and no supply is active. The
 * first check that fails shows its own red message and returns without opening anything. Otherwise
 * it fetches the askForResourceWindow, casts it to MarketWindow and opens it with true.
 */
package app.guild.ui;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.ui.window.MarketWindow;
import game.army.units.BattleUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.BuildingType;

class MarketplaceClickListener extends ClickHandler {
    final SupplyWindow owner;

    MarketplaceClickListener(SupplyWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!GameSync.guildState.isInitialized()) {
            MessageLog.showMessage(Messages.getMessage(2773), Color.RED);
            return;
        }

        if (GameSync.buildingState.getMaxLevel(BuildingType.Marketplace) <= 0) {
            MessageLog.showMessage(Messages.getMessage(2732), Color.RED);
            return;
        }

        if (BattleUtils.isSupplyActive()) {
            MessageLog.showMessage(Messages.getMessage(2761), Color.RED);
            return;
        }
        // If the window manager returns no window, the click ends without any effect.
        MarketWindow buyWindow = (MarketWindow)WindowManager.getWindow(WindowManager.WindowType.askForResourceWindow);
        if (buyWindow != null) {
            buyWindow.open(true);
        }
    }
}
