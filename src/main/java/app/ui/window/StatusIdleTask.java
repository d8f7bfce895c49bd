package app.ui.window;

/**
 * Does nothing when run. The owner is only stored.
 */
class StatusIdleTask implements Runnable {
    final StatusWindow owner;

    StatusIdleTask(StatusWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
