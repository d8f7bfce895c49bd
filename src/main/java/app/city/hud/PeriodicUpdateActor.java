/*
 * Refreshes the overlay's countdown panel on refresh ticks; on other frames, only the base
 * CountdownPanel action runs.
 */
package app.city.hud;

import app.guild.ui.CountdownPanel;

class PeriodicUpdateActor extends CountdownPanel {
	final CityOverlay hud;

	PeriodicUpdateActor(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.Actor
	public void act(float delta) {
		super.act(delta);
		if (!this.hud.refreshTick) {
			return;
		}
		this.hud.countdownPanel.refresh();
	}
}
