/*
 * Runnable whose run does nothing; it only holds the AppointmentWindow it was created with.
 */
package app.ui.window;

class AppointmentWindowNoOpTask implements Runnable {
    final AppointmentWindow owner;

    AppointmentWindowNoOpTask(AppointmentWindow appointmentWindow) {
        owner = appointmentWindow;
    }

    @Override
    public void run() {
    }
}
