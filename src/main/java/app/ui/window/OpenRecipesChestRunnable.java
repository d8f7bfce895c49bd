/*
 * Opens the item window on its material chest tab, passing recipesWindow as the related window
 * type. Nothing happens if WindowManager returns no item window.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenRecipesChestRunnable implements Runnable {
    final CraftWindow3 CombineUpgradeArmyTab;

    OpenRecipesChestRunnable(CraftWindow3 forgeWindow) {
        this.CombineUpgradeArmyTab = forgeWindow;
    }

    @Override
    public void run() {
        ItemWindow itemWindow = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (itemWindow != null) {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_material_chest,
                    WindowManager.WindowType.recipesWindow);
        }
    }
}
