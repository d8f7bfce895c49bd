/*
 * Runnable held by a scout report screen; running it toggles the mail layout through
 * MailLayoutController.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

class QuitRunnable
        implements Runnable {
    final ScoutReportScreen owner;

    QuitRunnable(ScoutReportScreen screenmapmsg) {
        owner = screenmapmsg;
    }

    @Override
    public final void run() {
        MailLayoutController.toggleMailLayout();
    }
}
