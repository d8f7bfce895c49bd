/*
 * Click handler for a VipPanel button that explains, in a red log message, why the button cannot
 * be used now, chosen by the panel's current button state; states other than disable and time_cd
 * show nothing.
 */
package app.ui.window;

import app.city.GameSync;
import game.data.VipTitleCache;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.guild.ui.MessageLog;
import app.support.TextFormatter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CooldownHintListener extends ClickHandler {
    final VipPanel owner;

    CooldownHintListener(VipPanel vipPanel) {
        owner = vipPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (owner.currentButtonState()) {
            case disable:
                MessageLog.showMessage(
                    Messages.getMessage(2320, VipTitleCache.getFirstTitleWithItemsText()),
                    Color.RED);
                break;
            // The prize cooldown is held in milliseconds; dividing by 1000L truncates to whole
            // seconds, so 61999 ms is shown as 61 seconds.
            case time_cd:
                MessageLog.showMessage(
                    Messages
                        .getMessage(2321, TextFormatter.formatSeconds(GameSync.vipState.getPrizeCooldown() / 1000L)),
                    Color.RED);
                break;
            default:
                break;
        }
    }
}
