/*
 * Runnable that keeps a reference to its owner window and does nothing when run.
 */
package app.ui.window;

class GbIdleTask implements Runnable {
	final BattleReportWindow owner;

	GbIdleTask(BattleReportWindow owner) {
		this.owner = owner;
	}

	public void run() {
	}
}
