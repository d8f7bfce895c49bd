/*
 * Runnable that closes the building info window through its requestClose, or does nothing if
 * WindowManager returns no such window.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class ShowBuildingInfoTask implements Runnable {
    final UpgradePanel owner;

    ShowBuildingInfoTask(UpgradePanel owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        BuildingPanel2 buildingInfo = (BuildingPanel2) WindowManager.getWindow(WindowType.buildingInfoWindow);
        if (buildingInfo != null) {
            buildingInfo.requestClose();
        }
    }
}
