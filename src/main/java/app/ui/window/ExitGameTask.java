package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

/**
 * Marks a window open on the game stage, then toggles the mail layout back.
 */
class ExitGameTask implements Runnable {
    final MailRewardScreen owner;

    ExitGameTask(MailRewardScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameStage.setNavVisible(true);
        MailLayoutController.toggleMailLayout();
    }
}
