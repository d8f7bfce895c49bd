/*
 * Click handler that shows a red log message explaining why the VipPanel's next button is
 * unavailable, chosen by nextButtonState; other states produce no message.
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

class ResetHintListener extends ClickHandler {
    final VipPanel owner;

    ResetHintListener(VipPanel vipPanel) {
        owner = vipPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (owner.nextButtonState()) {
            case disable:
                MessageLog.showMessage(
                    Messages.getMessage(2323, VipTitleCache.getFirstAvailableDesc()),
                    Color.RED);
                break;
            // The train cooldown is in milliseconds; integer division by 1000L drops the
            // remainder, so 90500 ms is formatted as 90 seconds.
            case time_cd:
                MessageLog.showMessage(
                    Messages
                        .getMessage(2322, TextFormatter.formatSeconds(GameSync.vipState.getTrainCooldown() / 1000L)),
                    Color.RED);
                break;
            default:
                break;
        }
    }
}
