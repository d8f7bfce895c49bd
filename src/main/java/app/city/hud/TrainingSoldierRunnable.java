/*
 * Passes the training-soldier tutorial step's ordinal to ItemRecordManager.showCounts, then hides
 * the menu table with ClearStageRunnable as the follow-up that clears it and checks the training
 * tutorial.
 */
package app.city.hud;

import app.patrol.TutorialStep;
import game.data.ItemRecordManager;

class TrainingSoldierRunnable implements Runnable {
	final SceneTransition owner;

	TrainingSoldierRunnable(SceneTransition sceneTransition) {
		this.owner = sceneTransition;
	}

	@Override
	public void run() {
		ItemRecordManager
				.showCounts(TutorialStep.training_soldier.ordinal());
		owner.menuTable.hide(new ClearStageRunnable(this));
	}
}
