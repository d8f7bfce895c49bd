/*
 * Refreshes the window a ResourceWindow was opened from. The owner's sourceWindow type selects
 * which registered window to fetch from WindowManager and which reload method to call on it.
 */
package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Runnable that dispatches {@code sourceWindow} to a typed
 * "refresh" method on the appropriate open window.
 */
class WindowRefreshTask2 implements Runnable {
	final ResourceWindow owner;

	WindowRefreshTask2(ResourceWindow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Switching on a null enum throws, so a null source returns here.
		if (owner.sourceWindow == null) {
			return;
		}
		switch (owner.sourceWindow) {
			// Each case casts the fetched window to a fixed class, so the window registered for
			// that type must be of that class. Types not listed fall to default and nothing is
			// refreshed.
			case barracksTrainTroopsWindow:
				((TroopTrainingPanel) WindowManager.getWindow(
					WindowManager.WindowType.barracksTrainTroopsWindow)).reloadBuilding();
				break;
			case wallTrainTrapsWindow:
				((ResourceStoreScreen) WindowManager.getWindow(
					WindowManager.WindowType.wallTrainTrapsWindow)).reopenSelected();
				break;
			case skillInfoWindow:
				((BuildingPanel) WindowManager.getWindow(
					WindowManager.WindowType.skillInfoWindow)).refreshBuilding();
				break;
			case buildingUpgradeWindow:
				((BuildingUpgradeWindow) WindowManager.getWindow(
					WindowManager.WindowType.buildingUpgradeWindow)).resetView();
				break;
			case hospitalHealTroopsWindow:
				((TroopPanel) WindowManager.getWindow(
					WindowManager.WindowType.hospitalHealTroopsWindow)).reopen();
				break;
			default:
				// no-op for other sourceWindow values
				break;
		}
	}
}
