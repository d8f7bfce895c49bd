/*
 * Passes the craft tutorial step's ordinal to ItemRecordManager.showCounts, then hides the
 * transition's menu table with ClearStageCraftRunnable as the follow-up that clears it and checks
 * the tutorial.
 */
package app.city.hud;

import app.patrol.TutorialStep;
import game.data.ItemRecordManager;

class CraftRunnable implements Runnable {
	final SceneTransition owner;

	CraftRunnable(SceneTransition sceneTransition) {
		this.owner = sceneTransition;
	}

	@Override
	public void run() {
		ItemRecordManager.showCounts(TutorialStep.craft.ordinal());
		owner.menuTable.hide(new ClearStageCraftRunnable(this));
	}
}
