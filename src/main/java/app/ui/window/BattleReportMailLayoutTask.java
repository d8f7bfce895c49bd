/*
 * Runnable for a BattleReportPanel whose run toggles the mail layout through MailLayoutController.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

class BattleReportMailLayoutTask implements Runnable {
    final BattleReportPanel owner;

    BattleReportMailLayoutTask(BattleReportPanel battleReportPanel) {
        owner = battleReportPanel;
    }

    @Override
    public void run() {
        MailLayoutController.toggleMailLayout();
    }
}
