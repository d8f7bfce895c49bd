/*
 * Click handler for the market window: if a slot is selected, it requests supply of that slot's
 * resource type through the military API, closes the market, shows a green message and closes the
 * supply dialog if one exists.
 */
package app.ui.window;

import app.city.GameConfig;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SupplyClickListener extends ClickHandler {
    final MarketWindow owner;

    SupplyClickListener(MarketWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // With no slot selected the click does nothing: no request is sent and both windows stay
        // open.
        if (this.owner.selectedSlot == null) {
            return;
        }

        GameApis.militaryApi.requestSupply(this.owner.selectedSlot.getResourceType());
        this.owner.close();

        MessageLog.showMessage(Messages.getMessage(2743), GameConfig.COLOR_GRASS_GREEN);
        SupplyDialog dialog = (SupplyDialog)
                WindowManager.getWindow(WindowManager.WindowType.marketSupplyResourceWindow);

        if (dialog != null) {
            dialog.close();
        }
    }
}
