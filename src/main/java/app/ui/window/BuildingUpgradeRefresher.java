/*
 * When run, looks up the building upgrade window and calls its onClose, doing nothing if the
 * window manager returns null for that type.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class BuildingUpgradeRefresher implements Runnable {
	final BuildActionPanel owner;

	BuildingUpgradeRefresher(BuildActionPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void run() {
		BuildingUpgradeWindow buildingUpgradeWindow = (BuildingUpgradeWindow) WindowManager.getWindow(
				WindowManager.WindowType.buildingUpgradeWindow);
		if (buildingUpgradeWindow != null) {
			buildingUpgradeWindow.onClose();
		}
	}
}
