/*
 * Runnable for a GuildInvitationView that toggles the mail layout through MailLayoutController
 * when run.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

class MailRefreshTask implements Runnable {
    final GuildInvitationView owner;

    MailRefreshTask(GuildInvitationView invitationView) {
        owner = invitationView;
    }

    @Override
    public void run() {
        MailLayoutController.toggleMailLayout();
    }
}
