/*
 * Hides the menu table first, then GuildBadgeUpdateTask opens the hero menu on the same
 * SceneTransition.
 */
package app.city.hud;

class GuildBadgeScheduleTask implements Runnable {
	final SceneTransition game;

	GuildBadgeScheduleTask(SceneTransition sceneTransition) {
		this.game = sceneTransition;
	}

	public void run() {
		this.game.menuTable.hide(new GuildBadgeUpdateTask(this));
	}
}
