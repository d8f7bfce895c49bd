/*
 * Runnable whose run call toggles the mail layout through a static controller; it holds the mail
 * reward screen that created it.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

class ActivityHelperTask implements Runnable {

    final MailRewardScreen owner;

    ActivityHelperTask(MailRewardScreen mailrewardscreen) {
        super();
        owner = mailrewardscreen;
    }

    @Override
    public void run() {
        MailLayoutController.toggleMailLayout();
    }
}
