package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class ReturnToMainTaskB implements Runnable {
    final BattleReportPanel outer;

    ReturnToMainTaskB(BattleReportPanel battlereportwindow) {
        this.outer = battlereportwindow;
    }

    /**
     * Same order as the wonder report: window marked open first, then mail layout.
     */
    @Override // java.lang.Runnable
    public void run() {
        GameStage.setNavVisible(true);
        MailLayoutController.toggleMailLayout();
    }
}
