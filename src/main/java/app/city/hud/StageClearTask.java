package app.city.hud;

class StageClearTask implements Runnable {
	final CraftGunTask task;

	StageClearTask(CraftGunTask craftGunTask) {
		this.task = craftGunTask;
	}

	/**
	 * Clears the game, then refreshes the stage only while one is attached.
	 */
	public void run() {
		this.task.game.clear();
		GameStage dialog = (GameStage) this.task.game.getStage();
		if (dialog != null) {
			dialog.refresh();
		}
	}
}
