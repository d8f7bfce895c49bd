/*
 * Runnable whose run does nothing; it only holds the BuildingPanel passed in.
 */
package app.ui.window;

class BuildingPanelNoOpTask implements Runnable {
    final BuildingPanel owner;

    BuildingPanelNoOpTask(BuildingPanel buildingPanel) {
        owner = buildingPanel;
    }

    @Override
    public void run() {
    }
}
