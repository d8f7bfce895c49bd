/*
 * Hides the menu table, then ResetTask clears the game and runs its pending action.
 */
package app.city.hud;

class ResetDispatchTask implements Runnable {
	final SceneTransition game;

	ResetDispatchTask(SceneTransition sceneTransition) {
		this.game = sceneTransition;
	}

	public void run() {
		this.game.menuTable.hide(new ResetTask(this));
	}
}
