package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class ItemShopOpenTask implements Runnable {
	final EquipmentWindow owner;

	ItemShopOpenTask(EquipmentWindow owner) {
		this.owner = owner;
	}

	public void run() {
		InventoryWindow2 inventoryDialog = (InventoryWindow2) WindowManager.getWindow(WindowType.itemWindow);
		if (inventoryDialog != null) {
			// Opens on the diamond shop tab, passing the hero overview window type.
			inventoryDialog.openWindow(false, InventoryWindow2.Tab.shop_diamond, WindowType.heroOverviewWindow);
		}

	}
}
