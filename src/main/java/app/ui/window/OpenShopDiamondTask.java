package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Opens the item window on the shop_diamond tab, with the skill info
 * window as the window to return to.
 */
class OpenShopDiamondTask implements Runnable {
	final BuildingPanel owner;

	OpenShopDiamondTask(BuildingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		var inv = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
		// Does nothing when the item window lookup returns null, so running this early is
		// harmless.
		if (inv != null) {
			inv.openWindow(false,
				ItemWindow.ShopTabType.shop_diamond,
				WindowManager.WindowType.skillInfoWindow);
		}
	}
}
