/*
 * Runs once ItemWindowScheduleTask has hidden the menu table, and opens the main menu.
 */
package app.city.hud;

class AltRefreshTask implements Runnable {
	final ItemWindowScheduleTask task;

	AltRefreshTask(ItemWindowScheduleTask itemWindowScheduleTask) {
		this.task = itemWindowScheduleTask;
	}

	public void run() {
		this.task.game.openMainMenu();
	}
}
