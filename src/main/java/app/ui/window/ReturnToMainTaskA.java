package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class ReturnToMainTaskA implements Runnable {
    final WonderReportWindow outer;

    ReturnToMainTaskA(WonderReportWindow wonderreportwindow) {
        this.outer = wonderreportwindow;
    }

    /**
     * Marks a window open on the stage first, then toggles the mail layout.
     */
    @Override // java.lang.Runnable
    public void run() {
        GameStage.setNavVisible(true);
        MailLayoutController.toggleMailLayout();
    }
}
