package app.city.hud;

import app.city.GameSync;
import app.ui.button.TouchButton;

/**
 * Shown while a fortress slot is running (its end comes before the next start).
 */
class ResourceIconActor extends TouchButton {
	final CityOverlay scene;

	ResourceIconActor(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!scene.refreshTick) {
			return;
		}

		if (GameSync.fpsState.timeToNextSlotStart() > GameSync.fpsState.timeToNextSlotEnd()) {
			if (!isVisible()) {
				// The panel is added only when the icon turns visible.
				scene.addSlotActor(scene.resourceIconButton);
				setVisible(true);
			}
		} else {
			// Identity removal runs every frame while no slot is running.
			scene.slotActors.removeValue(scene.resourceIconButton, true);
			setVisible(false);
		}
	}
}
