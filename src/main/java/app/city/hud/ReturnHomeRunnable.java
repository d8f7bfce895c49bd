package app.city.hud;

/**
 * Sends the owning task's game back home.
 */
class ReturnHomeRunnable implements Runnable {
	final SchedulerTask owner;

	ReturnHomeRunnable(SchedulerTask schedulerTask) {
		this.owner = schedulerTask;
	}

	@Override
	public void run() {
		owner.game.returnHome();
	}
}
