/*
 * Runnable that only raises AppointmentWindow's static refresh flag; host is never read.
 */
package app.support;

import app.ui.window.AppointmentWindow;

class RefreshAppointmentWindowTask implements Runnable {

    final EditTextOverlay host;

    RefreshAppointmentWindowTask(EditTextOverlay host) { this.host = host; }

    @Override
    public void run() {
        AppointmentWindow.needsRefresh = true;
    }
}
