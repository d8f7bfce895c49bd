/*
 * When run, fetches the window registered as honnorTitleWindow, casts it to TroopBoostWindow and
 * shows it.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class HonnorTitleOpener
implements Runnable {
	final TimedBoostWindow owner;

	HonnorTitleOpener(TimedBoostWindow bonusItemCooldownWindow) {
		this.owner = bonusItemCooldownWindow;
	}

	@Override
	public void run() {
		TroopBoostWindow titleWindow = (TroopBoostWindow)WindowManager.getWindow(WindowManager.WindowType.honnorTitleWindow);
		titleWindow.showWindow();
	}
}
