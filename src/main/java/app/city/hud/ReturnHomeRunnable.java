package app.city.hud;

/**
 * Points the owning task's transition at the action-game button.
 */
class ReturnHomeRunnable implements Runnable {
	final SchedulerTask owner;

	ReturnHomeRunnable(SchedulerTask schedulerTask) {
		this.owner = schedulerTask;
	}

	@Override
	public void run() {
		owner.game.openBattle();
	}
}
