/*
 * Opens a mail's guild invitation report in the alliance invite report window on the game thread,
 * where MailItemClickListener posts it. The starred flag, 1-based position and list size are
 * captured at click time; setData fills the window before showPending is called.
 */
package com.syvalia.android;

import app.city.hud.WindowManager;
import app.ui.window.GuildInvitationView;
import com.syvalia.protobuf.Mail;

class GuildInvitationReportTask implements Runnable {
    final MailItemClickListener clickListener;
    final Mail mail;
    final boolean starred;
    final int selectedIndex;
    final int totalCount;

    GuildInvitationReportTask(MailItemClickListener clickListener, Mail mail, boolean starred, int selectedIndex, int totalCount) {
        this.clickListener = clickListener;
        this.mail = mail;
        this.starred = starred;
        this.selectedIndex = selectedIndex;
        this.totalCount = totalCount;
    }

    @Override
    public void run() {
        GuildInvitationView invitationReportWindow;
        // Any null among the row's original mail, the passed mail, its guild_invitation_report or
        // the looked-up window makes the task do nothing.
        if (this.clickListener.mail != null && this.mail != null && this.mail.guild_invitation_report != null && (invitationReportWindow = (GuildInvitationView) WindowManager.getWindow(WindowManager.WindowType.allianceInviteReportWindow)) != null) {
            invitationReportWindow.setData(this.starred, this.mail, this.selectedIndex, this.totalCount, true);
            invitationReportWindow.showPending();
        }
    }
}
