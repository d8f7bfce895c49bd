/*
 * Task that looks up the item window and opens it on the diamond shop tab, passing false and the
 * quest window type. It does nothing when WindowManager returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenShopDiamondRunnable implements Runnable {
    final QuestScreen panel;
    
    OpenShopDiamondRunnable(final QuestScreen panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        final ItemWindow itemWindow = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (itemWindow != null) {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.questWindow);
        }
    }
}
