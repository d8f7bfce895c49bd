package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class ExitTask
        implements Runnable {
    /**
     * Task that locks stage input and then toggles the mail layout.
     */
    ExitTask(ScoutReportScreen owner) {
        this.owner = owner;
    }

    final ScoutReportScreen owner;

    @Override
    public void run() {
        // Input is locked before the layout is toggled.
        GameStage.setInputLocked(true);
        MailLayoutController.toggleMailLayout();
    }
}
