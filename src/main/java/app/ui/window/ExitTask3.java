/*
 * Runnable for a MailResourceReportView whose run toggles the mail layout through
 * MailLayoutController.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

class ExitTask3 implements Runnable {
    final MailResourceReportView owner;

    ExitTask3(MailResourceReportView reportView) {
        owner = reportView;
    }

    @Override
    public void run() {
        MailLayoutController.toggleMailLayout();
    }
}
