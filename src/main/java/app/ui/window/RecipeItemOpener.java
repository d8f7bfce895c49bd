package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Opens the diamond shop tab, passing the gun upgrade window type as the last argument where
 * ItemShopOpener passes null, so that the shop's back brings the gun upgrade again.
 */
class RecipeItemOpener implements Runnable {
	final GunCraftWindow owner;

	RecipeItemOpener(GunCraftWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
		ItemWindow itemWindow = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
		if (itemWindow != null) {
			itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.gunUpgradeWindow);
		}
	}
}
