/*
 * Hides the menu table first, then HudRefreshTask opens the barracks on the same SceneTransition.
 */
package app.city.hud;

class HudScheduleTask implements Runnable {
	final SceneTransition game;

	HudScheduleTask(SceneTransition sceneTransition) {
		this.game = sceneTransition;
	}

	public void run() {
		this.game.menuTable.hide(new HudRefreshTask(this));
	}
}
