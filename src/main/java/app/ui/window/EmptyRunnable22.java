package app.ui.window;

/**
 * Runnable that keeps an owner reference and whose run does nothing.
 */
class EmptyRunnable22 implements Runnable {
    final VipPage owner;

    EmptyRunnable22(VipPage vipPage) {
        owner = vipPage;
    }

    public void run() {
    }
}
