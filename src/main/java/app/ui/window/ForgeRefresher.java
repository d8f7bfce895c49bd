/*
 * When run, reopens the forge window by calling open(false) on the window the manager returns for
 * the forge type.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ForgeRefresher implements Runnable {
	final GunCraftWindow owner;

	ForgeRefresher(GunCraftWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
		CraftWindow2 forgeWindow = (CraftWindow2) WindowManager.getWindow(WindowManager.WindowType.forgeWindow);
		forgeWindow.open(false);
	}
}
