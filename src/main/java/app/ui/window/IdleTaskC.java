/*
 * Runnable holding a ListPanel owner; running it has no effect.
 */
package app.ui.window;

class IdleTaskC implements Runnable {
    final ListPanel owner;

    IdleTaskC(ListPanel listPanel) {
        owner = listPanel;
    }

    @Override
    public void run() {
    }
}
