package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class ReturnToMainTaskA implements Runnable {
    final WonderReportWindow outer;

    ReturnToMainTaskA(WonderReportWindow wonderreportwindow) {
        this.outer = wonderreportwindow;
    }

    /**
     * Switches to the main view first, then toggles the mail layout.
     */
    @Override // java.lang.Runnable
    public void run() {
        GameStage.setMainView(true);
        MailLayoutController.toggleMailLayout();
    }
}
