/*
 * Opens a mail's resource-collect report in the gather resource report window on the game thread,
 * where MailItemClickListener posts it. The starred flag, 1-based position and list size are
 * captured at click time; bindMail fills the window before scheduleAfterDraw is called.
 */
package com.syvalia.android;

import app.city.hud.WindowManager;
import app.ui.window.MailResourceReportView;

import com.syvalia.protobuf.Mail;

class GatherResourceReportTask implements Runnable {
    final MailItemClickListener clickListener;
    final Mail mail;
    final boolean starred;
    final int selectedIndex;
    final int totalCount;

    GatherResourceReportTask(MailItemClickListener clickListener, Mail mail, boolean starred, int selectedIndex, int totalCount) {
        this.clickListener = clickListener;
        this.mail = mail;
        this.starred = starred;
        this.selectedIndex = selectedIndex;
        this.totalCount = totalCount;
    }

    @Override
    public void run() {
        MailResourceReportView resourceReportWindow;
        // Any null among the row's original mail, the passed mail, its resource_collect_report or
        // the looked-up window makes the task do nothing.
        if (this.clickListener.mail != null && this.mail != null && this.mail.resource_collect_report != null && (resourceReportWindow = (MailResourceReportView) WindowManager.getWindow(WindowManager.WindowType.gatherResourceReportWindow)) != null) {
            resourceReportWindow.bindMail(this.starred, this.mail, this.selectedIndex, this.totalCount, true);
            resourceReportWindow.scheduleAfterDraw();
        }
    }
}
