/*
 * When run, opens the item window on its diamond shop tab, passing false and the building info
 * window type, and does nothing if the item window is absent.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.ui.window.ItemWindow.ShopTabType;

class ShopDiamondRunnable implements Runnable {
    final BuildingPanel2 parent;

    ShopDiamondRunnable(BuildingPanel2 window) {
        this.parent = window;
    }

    @Override
    public void run() {
        ItemWindow itemWindow = (ItemWindow)(WindowManager.getWindow(WindowType.itemWindow));
        if (itemWindow != null) {
            itemWindow.openWindow(false, ShopTabType.shop_diamond, WindowType.buildingInfoWindow);
        }

    }
}
