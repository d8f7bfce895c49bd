/*
 * Runnable holding a ResourceSupplyPanel owner; running it has no effect whenever called.
 */
package app.ui.window;

class OwnerNoopTaskB implements Runnable {
    final ResourceSupplyPanel owner;

    OwnerNoopTaskB(ResourceSupplyPanel resourceSupplyPanel) {
        owner = resourceSupplyPanel;
    }

    @Override
    public void run() {
    }
}
