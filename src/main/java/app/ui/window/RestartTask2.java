package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class RestartTask2 implements Runnable {
    final GuildInvitationView owner;

    RestartTask2(GuildInvitationView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Marks a window open on the game stage, then toggles the mail layout. The owner is not read.
        GameStage.setNavVisible(true);
        MailLayoutController.toggleMailLayout();
    }
}
