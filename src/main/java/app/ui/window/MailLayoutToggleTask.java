package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class MailLayoutToggleTask implements Runnable {
   final GuildInvitationView owner;

   MailLayoutToggleTask(GuildInvitationView view) {
       owner = view;
   }

   /**
    * Marks a window open on the game stage before toggling the mail layout.
    */
   @Override
   public void run() {
       GameStage.setNavVisible(true);
       MailLayoutController.toggleMailLayout();
   }
}
