/*
 * Runnable bound to a ConfirmDialog whose run method does nothing.
 */
package app.ui.window;

class DefaultRunnable implements Runnable {

    final ConfirmDialog owner;

    DefaultRunnable(ConfirmDialog owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
