/*
 * Runnable that opens the item window on its diamond shop tab without animation, passing
 * guildOverviewWindow as the third argument. It does nothing when the window lookup returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShowShopDiamondTask2 implements Runnable {
    final GuildPanel owner;

    ShowShopDiamondTask2(GuildPanel panel) {
        owner = panel;
    }


    @Override
    public void run() {
        ItemWindow window = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (window != null) {
            window.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.guildOverviewWindow);
        }
    }
}
