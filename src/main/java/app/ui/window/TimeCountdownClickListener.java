/*
 * Explains in a red message why the VIP page's cheap purchase cannot be made. It shows either the
 * time left until it unlocks or a fixed disabled message, depending on the page's display state.
 */
package app.ui.window;

import app.city.GameSync;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.support.TextFormatter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class TimeCountdownClickListener extends ClickHandler {
   final VipPage owner;

   TimeCountdownClickListener(VipPage owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      switch(this.owner.computeDisplayState()) {
      case time_countdown:
         // 604800 seconds is seven days. The remaining time is seven days minus the seconds since
         // the last cheap buy. For example, a buy two days ago gives 604800 - 172800 = 432000
         // seconds.
         long expTime = 604800L - (GameSync.getSyncedTime() - GameSync.vipState.getLastCheapBuyTime()) / 1000L;
         CharSequence expTimeStr = TextFormatter.formatSeconds(expTime);
         MessageLog.showMessage(Messages.formatMessage(2361, expTimeStr), Color.RED);
         break;
      case buy_disable:
         MessageLog.showMessage(Messages.getMessage(2362), Color.RED);
         break;
      // Any other display state ignores the click.
      default:
         break;
      }

   }
}
