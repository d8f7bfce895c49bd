/*
 * When run, opens the item window on the diamond shop tab with null as the window to return to,
 * unless the manager returns no item window.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ItemShopOpener implements Runnable {
	final BuildActionPanel owner;

	ItemShopOpener(BuildActionPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void run() {
		ItemWindow itemWindow = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
		if (itemWindow != null) {
			itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, null);
		}
	}
}
