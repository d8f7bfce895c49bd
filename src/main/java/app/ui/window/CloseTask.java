package app.ui.window;

/**
 * Task bound to a CraftScreen; its run() is empty.
 */
class CloseTask implements Runnable {
    final CraftScreen owner;

    CloseTask(CraftScreen owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
