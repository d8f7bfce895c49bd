/*
 * Keeps a SecondaryInfoWindow reference; run has an empty body and no effect.
 */
package app.ui.window;

class ReleaseRunnable implements Runnable {
    final SecondaryInfoWindow owner;

    ReleaseRunnable(SecondaryInfoWindow secondaryInfoWindow) {
        this.owner = secondaryInfoWindow;
    }

    @Override
    public void run() {
    }
}
