package app.city.hud;

class StageClearTask implements Runnable {
	final CraftGunTask task;

	StageClearTask(CraftGunTask craftGunTask) {
		this.task = craftGunTask;
	}

	/**
	 * Clears the game, then re-checks the craft tutorial only while a stage is attached.
	 */
	public void run() {
		this.task.game.clear();
		GameStage dialog = (GameStage) this.task.game.getStage();
		if (dialog != null) {
			dialog.checkCraftTutorial();
		}
	}
}
