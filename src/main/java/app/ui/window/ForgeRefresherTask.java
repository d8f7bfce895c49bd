/*
 * When run, opens the forge window with open(false) for the hero overview, skipping the call when
 * the window manager returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ForgeRefresherTask implements Runnable {
	final HeroOverviewWindow owner;

	ForgeRefresherTask(HeroOverviewWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
		ForgeWindow forgeWindow = ((ForgeWindow) WindowManager.getWindow(WindowManager.WindowType.forgeWindow));
		if (forgeWindow != null) {
			forgeWindow.open(false);
		}
	}
}
