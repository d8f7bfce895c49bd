/*
 * When run, switches the mail layout through MailLayoutController.toggleMailLayout.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

class PlatformExitRunnable implements Runnable {
    final MailScreen screen;

    PlatformExitRunnable(MailScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        MailLayoutController.toggleMailLayout();
    }
}
