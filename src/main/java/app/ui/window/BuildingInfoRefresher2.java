/*
 * When run, looks up the building info window and refreshes its view; if the window manager
 * returns null for it, nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class BuildingInfoRefresher2 implements Runnable {
    final BuildActionPanel owner;

    BuildingInfoRefresher2(BuildActionPanel buildActionPanel) {
        this.owner = buildActionPanel;
    }

    @Override
    public void run() {
        BuildingPanel2 buildingInfoWindow = (BuildingPanel2) WindowManager.getWindow(WindowManager.WindowType.buildingInfoWindow);
        if (buildingInfoWindow != null) {
            buildingInfoWindow.refreshView();
        }
    }
}
