/*
 * Runnable bound to a BuildingPanel2; its run() does nothing.
 */
package app.ui.window;

class ShowBuildingTask implements Runnable {
    final BuildingPanel2 owner;

    ShowBuildingTask(BuildingPanel2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
