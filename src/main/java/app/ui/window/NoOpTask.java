package app.ui.window;

/**
 * Does nothing when run.
 */
class NoOpTask implements Runnable {
    final BuildingUpgradePanel owner;

    NoOpTask(BuildingUpgradePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
