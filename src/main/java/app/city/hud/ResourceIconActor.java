package app.city.hud;

import app.city.GameSync;
import app.ui.button.TouchButton;

/**
 * Shown while fpsState's current value is above its limit.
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

		if (GameSync.fpsState.getCurrent() > GameSync.fpsState.getLimit()) {
			if (!isVisible()) {
				// The panel is added only when the icon turns visible.
				scene.addSlotActor(scene.resourceIconButton);
				setVisible(true);
			}
		} else {
			// Identity removal runs every frame while the value is within the limit.
			scene.slotActors.removeValue(scene.resourceIconButton, true);
			setVisible(false);
		}
	}
}
