/*
 * Opens the item window on its shop_diamond tab, passing guildSettingWindow and false to
 * openWindow. Nothing happens when no item window is registered.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShopDiamondOpener implements Runnable {
    final GuildSetupScreen screen;

    ShopDiamondOpener(GuildSetupScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        ItemWindow itemWindow = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (itemWindow != null) {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.guildSettingWindow);
        }
    }
}
