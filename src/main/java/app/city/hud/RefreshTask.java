/*
 * Calls closeAllWindows on the SceneTransition after DeferredRefreshTask has hidden the menu
 * table.
 */
package app.city.hud;

class RefreshTask implements Runnable {
	final DeferredRefreshTask task;

	RefreshTask(DeferredRefreshTask deferredRefreshTask) {
		this.task = deferredRefreshTask;
	}

	public void run() {
		this.task.game.closeAllWindows();
	}
}
