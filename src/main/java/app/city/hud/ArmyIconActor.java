/*
 * Toggles a slot-bar button on each overlay refresh tick: it is shown and added to the overlay's
 * slot actors while the login-gift state reports a later available value than claimed value, and
 * removed and hidden otherwise.
 */
package app.city.hud;

import app.city.GameSync;
import app.ui.button.TouchButton;

class ArmyIconActor extends TouchButton {
	final CityOverlay scene;

	ArmyIconActor(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!scene.refreshTick) {
			return;
		}

		if (GameSync.loginGiftState.getLastAvailable() > GameSync.loginGiftState.getLastClaimed()) {
			// addSlotActor is called only on the hidden-to-visible change, not on every refresh
			// while the condition holds.
			if (!isVisible()) {
				scene.addSlotActor(scene.armyButton);
				setVisible(true);
			}
		} else {
			scene.slotActors.removeValue(scene.armyButton, true);
			setVisible(false);
		}
	}
}
