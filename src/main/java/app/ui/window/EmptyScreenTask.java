/*
 * A Runnable for TroopDetailScreen whose run method does nothing.
 */
package app.ui.window;

class EmptyScreenTask implements Runnable {
    final TroopDetailScreen owner;

    EmptyScreenTask(TroopDetailScreen screen) {
        owner = screen;
    }


    @Override
    public void run() {
    }
}
