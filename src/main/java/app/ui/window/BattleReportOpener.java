/*
 * When run, opens the battle report details window with the owning panel's unread flag, mail,
 * battle values and round, doing nothing if the window manager returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class BattleReportOpener implements Runnable {
	final BattleReportPanel owner;

	BattleReportOpener(BattleReportPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void run() {
		BattleReportWindow battleReportWindow = ((BattleReportWindow) WindowManager.getWindow(
				WindowManager.WindowType.battleReportDetailsWindow));
		if (battleReportWindow != null) {
			battleReportWindow.open(owner.isUnread, owner.mail, owner.battleK, owner.battleHappenRound, false);
		}
	}
}
