/*
 * On each refresh tick of the overlay, sets the quest badge to the number of completed quests,
 * leaving out fractal quests while the guild state is uninitialized.
 */
package app.city.hud;

import app.city.GameSync;
import app.input.touch.ScalableGroup;
import game.data.QuestManager;

class CounterActor extends ScalableGroup {
	final CityOverlay hud;

	CounterActor(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.Actor
	public void act(float delta) {
		super.act(delta);
		if (!this.hud.refreshTick) {
			return;
		}
		int count = QuestManager.countAllCompleted();
		if (!GameSync.guildState.isInitialized()) {
			// For example, 7 completed quests with 2 fractal ones and no guild shows 5.
			count -= QuestManager.countFractalCompleted();
		}
		this.hud.questBadge.setCount(count);
	}
}
