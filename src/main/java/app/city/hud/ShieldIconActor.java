/*
 * Slot-bar button shown on refresh ticks while GameSync.watchTowerState.hasActiveMyTower() is
 * true; otherwise it is removed from the slot actors by identity and hidden.
 */
package app.city.hud;

import app.city.GameSync;
import app.ui.button.TouchButton;

class ShieldIconActor extends TouchButton {
	final CityOverlay scene;

	ShieldIconActor(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!scene.refreshTick) {
			return;
		}

		if (GameSync.watchTowerState.hasActiveMyTower()) {
			if (!isVisible()) {
				scene.addSlotActor(scene.shieldButton);
				setVisible(true);
			}
		} else {
			scene.slotActors.removeValue(scene.shieldButton, true);
			setVisible(false);
		}
	}
}
