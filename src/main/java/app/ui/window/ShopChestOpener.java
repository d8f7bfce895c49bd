/*
 * Runnable that opens the item window on its material-chest shop tab, passing false and the
 * gunUpgradeWindow type; it does nothing if no item window is found.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShopChestOpener implements Runnable {
	final GunCraftWindow owner;

	ShopChestOpener(GunCraftWindow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ItemWindow w2 = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
		if (w2 != null) w2.openWindow(false, ItemWindow.ShopTabType.shop_material_chest, WindowManager.WindowType.gunUpgradeWindow);
	}
}
