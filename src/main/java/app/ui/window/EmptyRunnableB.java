/*
 * Runnable whose run does nothing; it only holds its SupplyDialog.
 */
package app.ui.window;

class EmptyRunnableB implements Runnable {
    final SupplyDialog owner;

    EmptyRunnableB(SupplyDialog supplyDialog) {
        this.owner = supplyDialog;
    }

    @Override
    public void run() {}
}
