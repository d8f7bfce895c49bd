package app.ui.window;

/**
 * No-op task, for places where a Runnable is required but nothing should happen.
 */
class IdleRunnable implements Runnable {

    final BuildingPanel owner;

    IdleRunnable(BuildingPanel buildingpanel) {
        owner = buildingpanel;
    }

    @Override
    public void run() {
    }
}
