/*
 * Runnable that hands the owner dialog's troops and time to the reinforcement detail window, when
 * registered, then clears the owner's troops reference whether or not they were shown.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ReinforcementDetailRefresher implements Runnable {
	final EnforcementDialog owner;

	ReinforcementDetailRefresher(EnforcementDialog outer) {
		owner = outer;
	}

	@Override
	public void run() {
		EnforcementWindow2 detailWindow = (EnforcementWindow2) WindowManager
				.getWindow(WindowManager.WindowType.reinforcementDetailWindow);
		if (detailWindow != null) {
			detailWindow.showTroops(owner.troops, owner.time, true);
		}
		owner.troops = null;
	}
}
