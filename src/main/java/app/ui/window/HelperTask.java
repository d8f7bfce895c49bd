/*
 * Runnable for a MailScreen that, when run, toggles the mail layout through MailLayoutController.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

class HelperTask implements Runnable {
    final MailScreen owner;

    HelperTask(MailScreen mailScreen) {
        owner = mailScreen;
    }

    @Override
    public void run() {
        MailLayoutController.toggleMailLayout();
    }
}
