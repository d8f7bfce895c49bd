package app.ui.window;

/**
 * A Runnable whose run returns at once without touching its BuildActionPanel.
 */
class IdleWindowRunnable implements Runnable {
    final BuildActionPanel owner;

    IdleWindowRunnable(BuildActionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
