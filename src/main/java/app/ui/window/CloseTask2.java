package app.ui.window;

/**
 * Task bound to a MarketWindow; its run() is empty.
 */
class CloseTask2 implements Runnable {
    final MarketWindow owner;

    CloseTask2(MarketWindow owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
