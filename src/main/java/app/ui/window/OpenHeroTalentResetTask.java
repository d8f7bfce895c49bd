package app.ui.window;

import app.city.hud.WindowManager;

class OpenHeroTalentResetTask implements Runnable {
    final SecondaryInfoWindow owner;

    OpenHeroTalentResetTask(SecondaryInfoWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Opens the item window on the diamond shop tab with the talent reset window as target;
        // skipped when absent.
        InventoryWindow2 inventoryWindow2 = (InventoryWindow2)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (inventoryWindow2 != null) {
            inventoryWindow2.openWindow(false, InventoryWindow2.ShopTab.shop_diamond, WindowManager.WindowType.heroTalentResetWindow);
        }
    }
}
