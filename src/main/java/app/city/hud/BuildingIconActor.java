/*
 * Toggles a slot-bar button on refresh ticks: it is shown while the action game is active or a
 * hero battle has a positive begin time, and otherwise removed from the slot actors by identity
 * and hidden.
 */
package app.city.hud;

import app.city.GameSync;
import app.city.HeroBattleState;
import app.ui.button.TouchButton;

class BuildingIconActor extends TouchButton {
	final CityOverlay scene;

	BuildingIconActor(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!scene.refreshTick) {
			return;
		}

		if (GameSync.actionGameState.isActive()
				|| HeroBattleState.getHeroBattleBeginTime() > 0L) {
			if (!isVisible()) {
				scene.addSlotActor(scene.buildingButton);
				setVisible(true);
			}
		} else {
			scene.slotActors.removeValue(scene.buildingButton, true);
			setVisible(false);
		}
	}
}
