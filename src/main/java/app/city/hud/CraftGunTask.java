/*
 * Updates the counts for the craft gun tutorial step, then hides the menu table; StageClearTask
 * runs afterwards to clear the game and recheck the craft tutorial.
 */
package app.city.hud;

import app.patrol.TutorialStep;
import game.data.ItemRecordManager;

class CraftGunTask implements Runnable {
	final SceneTransition game;

	CraftGunTask(SceneTransition sceneTransition) {
		this.game = sceneTransition;
	}

	public void run() {
		ItemRecordManager.showCounts(TutorialStep.craft_gun.ordinal());
		this.game.menuTable.hide(new StageClearTask(this));
	}
}
