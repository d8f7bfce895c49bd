/*
 * Runs as a deferred production-panel action that opens the item window on its diamond shop tab,
 * returning to the speed-up window.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenItemWindowTask implements Runnable {
    final ProductionPanel owner;

    OpenItemWindowTask(ProductionPanel production) {
        owner = production;
    }

    @Override
    public void run() {
        ItemWindow window = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        // Nothing happens if the manager has no item window.
        if (window != null) {
            window.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.speedUpWindow);
        }
    }
}
