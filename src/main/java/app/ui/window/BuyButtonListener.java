/*
 * Click handler that asks its VipPage for the current buy state; when that state is buy_disable it
 * posts message 2362 in red to the message log, and every other state is silent.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuyButtonListener extends ClickHandler {
    final VipPage owner;

    BuyButtonListener(VipPage vipPage) {
        owner = vipPage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (owner.computeBuyState()) {
            case buy_disable:
                MessageLog.showMessage(Messages.getMessage(2362), Color.RED);
                break;
            default:
                break;
        }
    }
}
