/*
 * Runnable holding a CraftWindow3 owner; running it has no effect.
 */
package app.ui.window;

class OwnerNoopTask implements Runnable {
    final CraftWindow3 owner;

    OwnerNoopTask(CraftWindow3 craftWindow) {
        owner = craftWindow;
    }

    @Override
    public void run() {
    }
}
