/*
 * On each refresh tick, shows the resource bar button while an initialized guild has open help
 * requests, and sets its badge to their count. Otherwise, it removes the button from the slot
 * actors and hides it.
 */
package app.city.hud;

import app.city.GameSync;
import app.input.touch.ScalableGroup;

class ResourceBarActor extends ScalableGroup {
	final CityOverlay hud;

	ResourceBarActor(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.Actor
	public void act(float delta) {
		super.act(delta);
		if (!this.hud.refreshTick) {
			return;
		}
		if (GameSync.guildState.isInitialized() && GameSync.guildState.countOpenHelps() > 0) {
			// The slot is added only when the button goes from hidden to visible, so it is not
			// added again on every tick.
			if (!isVisible()) {
				this.hud.addSlotActor(this.hud.resourceBarButton);
				setVisible(true);
			}
			this.hud.resourceBarBadge.setCount(GameSync.guildState.countOpenHelps());
			return;
		}
		this.hud.slotActors.removeValue(this.hud.resourceBarButton, true);
		setVisible(false);
	}
}
