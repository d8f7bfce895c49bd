/*
 * Runnable that records the owner's current visual scroll offsets on the owner, then shows the
 * skill info window panel with the owner's city tag and dialog X.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ScrollPositionSaver implements Runnable {
	final TroopsWindow owner;

	ScrollPositionSaver(TroopsWindow outer) {
		owner = outer;
	}

	@Override
	public void run() {
		// Save scroll positions
		owner.scrollX = owner.scrollPane.getVisualScrollX();
		owner.scrollY = owner.scrollPane.getVisualScrollY();

		BuildingPanel skillInfoWindow = (BuildingPanel) WindowManager
				.getWindow(WindowManager.WindowType.skillInfoWindow);
		skillInfoWindow.showPanel(owner.cityTag, owner.dialogX, false);
	}
}
