/*
 * After the menu hides, clears the game before running the pending action, so the action runs on
 * the cleared game.
 */
package app.city.hud;

class ResetTask implements Runnable {
	final ResetDispatchTask task;

	ResetTask(ResetDispatchTask resetDispatchTask) {
		this.task = resetDispatchTask;
	}

	public void run() {
		this.task.game.clear();
		this.task.game.pendingAction.run();
	}
}
