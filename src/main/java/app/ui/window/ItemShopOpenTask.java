/*
 * Deferred task that opens the item window on its diamond shop tab, passing the hero overview
 * window type along; nothing happens if no item window is returned.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class ItemShopOpenTask implements Runnable {
	final HeroOverviewWindow owner;

	ItemShopOpenTask(HeroOverviewWindow owner) {
		this.owner = owner;
	}

	public void run() {
		ItemWindow inventoryDialog = (ItemWindow) WindowManager.getWindow(WindowType.itemWindow);
		if (inventoryDialog != null) {
			inventoryDialog.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowType.heroOverviewWindow);
		}

	}
}
