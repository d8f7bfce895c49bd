/*
 * Runnable bound to a VIP panel; its run method has an empty body.
 */
package app.ui.window;

class PlaceholderRunnable implements Runnable {

    final VipPanel owner;

    PlaceholderRunnable(VipPanel vippanel) {
        owner = vippanel;
    }

    @Override
    public void run() {
    }
}
