/*
 * Slot-bar button shown on refresh ticks while the watch-tower state has an active tower and the
 * watch tower building is at level 1 or higher; if either check fails, it is removed from the slot
 * actors and hidden.
 */
package app.city.hud;

import app.city.GameSync;
import app.ui.button.TouchButton;

import com.syvalia.protobuf.BuildingType;

class WatchTowerIconActor extends TouchButton {
	final CityOverlay scene;

	WatchTowerIconActor(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!scene.refreshTick) {
			return;
		}

		if (GameSync.watchTowerState.hasActiveTower()
				&& GameSync.buildingState.getMaxLevel(BuildingType.WatchTower) >= 1) {
			if (!isVisible()) {
				scene.addSlotActor(scene.watchTowerButton);
				setVisible(true);
			}
		} else {
			scene.slotActors.removeValue(scene.watchTowerButton, true);
			setVisible(false);
		}
	}
}
