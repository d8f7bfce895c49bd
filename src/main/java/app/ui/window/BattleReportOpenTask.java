/*
 * Deferred task that fetches the battle report panel from the window manager and shows the owner's
 * attack view, mail, earned and total values in it.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class BattleReportOpenTask implements Runnable {
	final BattleReportWindow owner;

	BattleReportOpenTask(BattleReportWindow owner) {
		this.owner = owner;
	}

	public void run() {
		BattleReportPanel battleReportPanel = (BattleReportPanel) WindowManager.getWindow(WindowType.battleReportWindow);
		battleReportPanel.showBattleReport(this.owner.attackView, this.owner.mail, this.owner.earned, this.owner.total, false);
	}
}
