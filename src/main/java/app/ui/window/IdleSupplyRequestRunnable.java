package app.ui.window;

/**
 * A Runnable whose run returns immediately without reading its SupplyRequestDialog.
 */
class IdleSupplyRequestRunnable implements Runnable {
    final SupplyRequestDialog owner;

    IdleSupplyRequestRunnable(SupplyRequestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
