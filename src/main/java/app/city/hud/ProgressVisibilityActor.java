package app.city.hud;

import app.ui.button.TouchButton;

class ProgressVisibilityActor extends TouchButton {
	final CityOverlay hud;

	ProgressVisibilityActor(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.Actor
	public void act(float delta) {
		super.act(delta);
		// Does nothing until the overlay is tick-ready.
		if (!this.hud.refreshTick) {
			return;
		}
		// The workshop panel is added only when the actor turns visible; with no running tasks
		// it is removed and hidden.
		if (this.hud.countUnlockedFeatures() > 0) {
			if (!isVisible()) {
				this.hud.addSlotActor(this.hud.progressButton);
				setVisible(true);
			}
		} else {
			this.hud.slotActors.removeValue(this.hud.progressButton, true);
			setVisible(false);
		}
	}
}
