/*
 * Opens a mail's wonder report in the appointment report window on the game thread, where
 * MailItemClickListener posts it. The mail, the starred flag (true when the starred list was
 * loaded), the 1-based position and the list size are all captured at click time, so the window
 * gets the values from the click.
 */
package com.syvalia.android;

import app.city.hud.WindowManager;
import app.ui.window.WonderReportWindow;
import com.syvalia.protobuf.Mail;

class AppointmentReportTask implements Runnable {
    final MailItemClickListener clickListener;
    final Mail mail;
    final boolean starred;
    final int selectedIndex;
    final int totalCount;

    AppointmentReportTask(MailItemClickListener clickListener, Mail mail, boolean starred, int selectedIndex, int totalCount) {
        this.clickListener = clickListener;
        this.mail = mail;
        this.starred = starred;
        this.selectedIndex = selectedIndex;
        this.totalCount = totalCount;
    }

    @Override
    public void run() {
        WonderReportWindow postReportWindow;
        // Any null among the row's original mail, the passed mail, its wonder_report or the
        // looked-up window makes the task do nothing; otherwise showMail runs before requestReset.
        if (this.clickListener.mail != null && this.mail != null && this.mail.wonder_report != null && (postReportWindow = (WonderReportWindow) WindowManager.getWindow(WindowManager.WindowType.appointmentReportWindow)) != null) {
            postReportWindow.showMail(this.starred, this.mail, this.selectedIndex, this.totalCount, true);
            postReportWindow.requestReset();
        }
    }
}
