package app.ui.window;

/**
 * Task bound to a StatusWindow; its run() is empty.
 */
class CloseTask implements Runnable {
    final StatusWindow owner;

    CloseTask(StatusWindow owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
