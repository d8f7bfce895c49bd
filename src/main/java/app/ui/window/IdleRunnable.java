/*
 * Runnable bound to a building upgrade window; its run method has an empty body.
 */
package app.ui.window;

class IdleRunnable implements Runnable {

    final BuildingUpgradeWindow owner;

    IdleRunnable(BuildingUpgradeWindow buildingpanel) {
        owner = buildingpanel;
    }

    @Override
    public void run() {
    }
}
