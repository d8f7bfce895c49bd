/*
 * Runnable that opens the item window's diamond shop tab with false, passing the hero experience
 * item window type, when that window exists.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShowShopDiamondTask implements Runnable {
    final ListScreen owner;

    ShowShopDiamondTask(ListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ItemWindow window = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (window != null)
            window.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.heroExpItemWindow);
    }
}
