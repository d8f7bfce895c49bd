package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class ExitTask
        implements Runnable {
    /**
     * Task that shows the stage overlay and then toggles the mail layout.
     */
    ExitTask(ScoutReportScreen owner) {
        this.owner = owner;
    }

    final ScoutReportScreen owner;

    @Override
    public void run() {
        // The overlay is shown before the layout is toggled.
        GameStage.setNavVisible(true);
        MailLayoutController.toggleMailLayout();
    }
}
