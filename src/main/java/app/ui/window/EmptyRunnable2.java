package app.ui.window;

/**
 * Runnable that keeps an owner reference and whose run does nothing.
 */
class EmptyRunnable2 implements Runnable {
    final CraftWindow2 owner;

    EmptyRunnable2(CraftWindow2 craftingWindow) {
        owner = craftingWindow;
    }

    public void run() {
    }
}
