package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Opens the speed-up window with the skill info window as its source.
 */
class SpeedUpWindowTask implements Runnable {
	final BuildingPanel owner;

	SpeedUpWindowTask(BuildingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		var popup = (ProductionPanel) WindowManager.getWindow(WindowManager.WindowType.speedUpWindow);
		// Does nothing when the speed-up window lookup returns null.
		if (popup != null) {
			popup.openResearch(WindowManager.WindowType.skillInfoWindow, false);
		}
	}
}
