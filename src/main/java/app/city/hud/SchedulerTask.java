/*
 * Hides the menu table, then runs a ReturnHomeRunnable built from this task.
 */
package app.city.hud;

class SchedulerTask implements Runnable {
	final SceneTransition game;

	SchedulerTask(SceneTransition sceneTransition) {
		this.game = sceneTransition;
	}

	public void run() {
		this.game.menuTable.hide(new ReturnHomeRunnable(this));
	}
}
