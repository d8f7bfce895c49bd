/*
 * When run, shows the inventory window registered under the hero experience item type, and does
 * nothing if the window manager returns null for it.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class HeroExpWindowRefresher implements Runnable {
	final HeroOverviewWindow owner;

	HeroExpWindowRefresher(HeroOverviewWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
		InventoryWindow inventoryWindow = (InventoryWindow) WindowManager.getWindow(WindowManager.WindowType.heroExpItemWindow);
		if (inventoryWindow != null) {
			inventoryWindow.show();
		}
	}
}
