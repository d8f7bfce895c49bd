/*
 * Runnable that looks up the building info window through WindowManager and queues it to close
 * when such a window is registered.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class BuildingInfoRefresher3 implements Runnable {
	final BuildActionPanel owner;

	BuildingInfoRefresher3(BuildActionPanel outer) {
		owner = outer;
	}

	@Override
	public void run() {
		BuildingPanel2 buildingInfoWindow = (BuildingPanel2) WindowManager
				.getWindow(WindowManager.WindowType.buildingInfoWindow);

		if (buildingInfoWindow != null) {
			buildingInfoWindow.queueClose();
		}
	}
}
