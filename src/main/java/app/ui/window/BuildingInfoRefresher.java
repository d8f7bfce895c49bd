/*
 * When run, looks up the building info window through WindowManager and refreshes its view,
 * skipping the refresh if the lookup returns null. run never uses the stored UpgradePanel.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class BuildingInfoRefresher implements Runnable {
  final UpgradePanel controller;

  BuildingInfoRefresher(UpgradePanel controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    BuildingPanel2 buildingInfoWindow = (BuildingPanel2)WindowManager.getWindow(WindowManager.WindowType.buildingInfoWindow);
    if (buildingInfoWindow != null) {
      buildingInfoWindow.refreshView();
    }
  }
}
