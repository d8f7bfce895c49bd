package app.ui.window;

import app.city.hud.WindowManager;

class OpenItemWindowTask implements Runnable {
    final ProductionPanel owner;

    OpenItemWindowTask(ProductionPanel production) {
        owner = production;
    }

    @Override
    public void run() {
        // Does nothing if no item window is registered; otherwise opens it on the diamond shop
        // tab.
        InventoryWindow2 window = (InventoryWindow2) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (window != null) {
            window.openWindow(false, InventoryWindow2.ShopTabType.shop_diamond, WindowManager.WindowType.speedUpWindow);
        }
    }
}
