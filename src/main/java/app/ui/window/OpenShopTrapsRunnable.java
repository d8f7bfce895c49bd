/*
 * Task that looks up the item window and opens it on the diamond shop tab, passing false and the
 * wall trap training window type. It does nothing when WindowManager returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenShopTrapsRunnable implements Runnable {
    final ResourceStoreScreen shopPanel;
    
    OpenShopTrapsRunnable(final ResourceStoreScreen shopPanel) {
        this.shopPanel = shopPanel;
    }
    
    @Override
    public void run() {
        final ItemWindow itemWindow = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (itemWindow != null) {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.wallTrainTrapsWindow);
        }
    }
}
