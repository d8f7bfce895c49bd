/*
 * Deferred task that calls the demolish click handler of the building panel registered as the
 * skill info window, if the manager returns one.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class SkillInfoHideTask implements Runnable {
	final BuildActionPanel owner;

	SkillInfoHideTask(BuildActionPanel owner) {
		this.owner = owner;
	}

	public void run() {
		BuildingPanel skillInfoWindow = (BuildingPanel) WindowManager.getWindow(WindowType.skillInfoWindow);
		if (skillInfoWindow != null) {
			skillInfoWindow.onDemolishClick();
		}

	}
}
