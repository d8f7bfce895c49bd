/*
 * Looks up the item window in WindowManager and, when it exists, opens it on the diamond shop tab,
 * passing the resource store window type; otherwise nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenDiamondShopRunnable implements Runnable {
    final ResourceWindow owner;

    OpenDiamondShopRunnable(final ResourceWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final ItemWindow itemWindow = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (itemWindow != null) {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.resourceStoreWindow);
        }
    }
}
