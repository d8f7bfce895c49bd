/*
 * Click handler that checks, in order, whether a daily enforcement purchase is allowed: guild
 * state initialized, a Hall of War above level zero, more than five minutes since the last
 * request, and enough gold for the panel's stronghold cost. The first failing check posts its own
 * red message. If all pass, the shared confirm window opens with DailyPurchaseCallback.
 */
package app.guild.ui;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.support.TextFormatter;
import app.ui.window.ChoiceDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;

class HallOfWarClickListener extends ClickHandler {
    final TroopListPanel panel;

    HallOfWarClickListener(TroopListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!GameSync.guildState.isInitialized()) {
            MessageLog.showMessage(Messages.getMessage(2773), Color.RED);
        } else if (GameSync.buildingState.getMaxLevel(BuildingType.HallOfWar) <= 0) {
            MessageLog.showMessage(Messages.getMessage(2714), Color.RED);
        } else if (GameSync.getSyncedTime() - GameSync.militaryState.getLastEnforcementRequestTime() <= 300000L) {
            MessageLog.showMessage(Messages.getMessage(2715), Color.RED);
        } else if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount < this.panel.getStrongholdCost()) {
            MessageLog.showMessage(Messages.getMessage(2723), Color.RED);
        } else {
            ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
            // If the window manager returns no confirm window, the click does nothing.
            if (dialog != null) {
                dialog.setTitle(Messages.getMessage(2703));
                dialog.setMessage(Messages.formatMessage(2704, TextFormatter.formatSeconds(86400L)));
                dialog.open(new DailyPurchaseCallback(this), true);
            }
        }
    }
}
