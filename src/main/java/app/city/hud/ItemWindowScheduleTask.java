/*
 * Hides the menu table first, then AltRefreshTask opens the main menu on the same SceneTransition.
 */
package app.city.hud;

class ItemWindowScheduleTask implements Runnable {
	final SceneTransition game;

	ItemWindowScheduleTask(SceneTransition sceneTransition) {
		this.game = sceneTransition;
	}

	public void run() {
		this.game.menuTable.hide(new AltRefreshTask(this));
	}
}
