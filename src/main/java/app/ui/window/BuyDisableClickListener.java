/*
 * Shows a red warning when the VIP page reports its buy button as disabled.
 */
package app.ui.window;

import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuyDisableClickListener extends ClickHandler {
   final VipPage owner;

   BuyDisableClickListener(VipPage owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      // Only the buy_disable state reacts to the click. Every other state ignores it.
      switch(this.owner.computeBuyState()) {
      case buy_disable:
         MessageLog.showMessage(Messages.getMessage(2362), Color.RED);
         break;
      default:
         break;
      }

   }
}
