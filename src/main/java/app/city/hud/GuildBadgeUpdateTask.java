/*
 * Runs after GuildBadgeScheduleTask has hidden the menu table, and opens the hero menu through
 * that task's SceneTransition.
 */
package app.city.hud;

class GuildBadgeUpdateTask implements Runnable {
	final GuildBadgeScheduleTask task;

	GuildBadgeUpdateTask(GuildBadgeScheduleTask guildBadgeScheduleTask) {
		this.task = guildBadgeScheduleTask;
	}

	public void run() {
		this.task.game.openHeroMenu();
	}
}
