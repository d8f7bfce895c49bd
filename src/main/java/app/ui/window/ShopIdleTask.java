/*
 * Runnable tied to a ListScreen owner; its run method has an empty body.
 */
package app.ui.window;

class ShopIdleTask implements Runnable {
    final ListScreen owner;

    ShopIdleTask(ListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
