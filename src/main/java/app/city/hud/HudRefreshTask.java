/*
 * Opens the barracks once HudScheduleTask has hidden the menu table.
 */
package app.city.hud;

class HudRefreshTask implements Runnable {
	final HudScheduleTask task;

	HudRefreshTask(HudScheduleTask hudScheduleTask) {
		this.task = hudScheduleTask;
	}

	public void run() {
		this.task.game.openBarracks();
	}
}
