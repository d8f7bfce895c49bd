/*
 * Opens the item window on the chest tab that matches the forge's current selection: the material
 * chest tab when the material button is selected, otherwise the gem chest tab. In both cases
 * combineWidnow is passed as the window type.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenCombineWindowRunnable implements Runnable {
    final ForgeWindow forgeWindow;

    OpenCombineWindowRunnable(ForgeWindow forgeWindow) {
        this.forgeWindow = forgeWindow;
    }

    @Override
    public void run() {
        ItemWindow itemWindow = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);

        // This is a reference comparison, so any other selected button, including null, leads to
        // the gem chest tab.
        if (this.forgeWindow.selectedButton == this.forgeWindow.materialButton) {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_material_chest, WindowManager.WindowType.combineWidnow);
        } else {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_gem_chest, WindowManager.WindowType.combineWidnow);
        }
    }
}
