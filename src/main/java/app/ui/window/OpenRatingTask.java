/*
 * Runnable wrapper around the static platform call openRating, constructed with a MailWindow.
 */
package app.ui.window;

class OpenRatingTask implements java.lang.Runnable {
    final MailWindow owner;

    OpenRatingTask(MailWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.syvalia.android.platform.PlatformActions.openRating();
    }
}
