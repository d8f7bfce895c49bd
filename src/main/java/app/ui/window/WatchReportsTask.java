/*
 * When run, opens the watch reports screen in its pending view for the panel's own-army flag, but
 * only once the watch tower's maximum level is at least 1.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.WindowManager;
import com.syvalia.protobuf.BuildingType;

class WatchReportsTask implements Runnable {
	final WatchTowerPanel2 owner;

	WatchReportsTask(WatchTowerPanel2 panel) {
		super();
		owner = panel;
	}

	@Override
	public void run() {
		// A maximum level of 0 returns before the window lookup, while 1 or more goes on.
		if (GameSync.buildingState.getMaxLevel(BuildingType.WatchTower) < 1) {
			return;
		}
		WatchTowerScreen watchTowerScreen = ((WatchTowerScreen) WindowManager.getWindow(WindowManager.WindowType.watchReportsWindow));
		if (watchTowerScreen != null) {
			watchTowerScreen.enterPending(owner.isOwnArmy, false);
		}
	}
}
