/*
 * Passed to the menu hide by TrainingSoldierRunnable, it clears the owning scene transition, then
 * asks its GameStage, if one is attached, to check the training tutorial.
 */
package app.city.hud;

class ClearStageRunnable implements Runnable {
	final TrainingSoldierRunnable owner;

	ClearStageRunnable(TrainingSoldierRunnable trainingSoldierRunnable) {
		this.owner = trainingSoldierRunnable;
	}

	@Override
	public void run() {
		owner.owner.clear();
		GameStage stage = (GameStage) owner.owner.getStage();
		if (stage != null) {
			stage.checkTrainingTutorial();
		}
	}
}
