/*
 * Queues a close of the building info window when the window manager has one and does nothing
 * otherwise; the owning UpgradePanel is stored but never read.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class RefreshBuildingInfoTask implements Runnable {
    final UpgradePanel owner;

    RefreshBuildingInfoTask(UpgradePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        BuildingPanel2 buildingPanel = (BuildingPanel2)WindowManager.getWindow(WindowType.buildingInfoWindow);
        if (buildingPanel != null) {
            buildingPanel.queueClose();
        }

    }
}
