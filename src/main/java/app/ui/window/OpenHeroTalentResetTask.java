/*
 * Opens the item window on its diamond shop tab, passing the hero talent reset window type along,
 * and does nothing when the window manager returns no item window.
 */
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
        ItemWindow inventoryWindow2 = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (inventoryWindow2 != null) {
            inventoryWindow2.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.heroTalentResetWindow);
        }
    }
}
