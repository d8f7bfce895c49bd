/*
 * When run, focuses the world stage from the window's getTowerState on the selected watch tower
 * info, skipping when that stage is null.
 */
package app.ui.window;

import app.map.view.WorldStage;

class ResourceUpdateTask implements Runnable {
	final WatchTowerWindow owner;

	ResourceUpdateTask(WatchTowerWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
		WorldStage worldStage = owner.getTowerState();
		if (worldStage != null) {
			worldStage.focusOnWatchTower(owner.selectedInfo);
		}
	}
}
