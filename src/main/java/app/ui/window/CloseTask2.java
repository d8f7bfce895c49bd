package app.ui.window;

/**
 * Task bound to a ResultWindow; its run() is empty.
 */
class CloseTask2 implements Runnable {
    final ResultWindow owner;

    CloseTask2(ResultWindow owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
