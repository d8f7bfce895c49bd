/*
 * Hides the menu table through hideWith with false, after which RefreshTask calls closeAllWindows
 * on the same SceneTransition.
 */
package app.city.hud;

class DeferredRefreshTask implements Runnable {
	final SceneTransition game;

	DeferredRefreshTask(SceneTransition sceneTransition) {
		this.game = sceneTransition;
	}

	public void run() {
		this.game.menuTable.hideWith(new RefreshTask(this), false);
	}
}
