/*
 * Runnable tied to a setup screen whose run method does nothing.
 */
package app.ui.window;

class EmptyRunnable implements Runnable {
    final SetupScreen parent;

    EmptyRunnable(SetupScreen screen) {
        this.parent = screen;
    }

    @Override
    public void run() {
    }
}
