package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Opens the item window on its diamond shop tab, passing barracksTrainTroopsWindow as the related
 * window type. Nothing happens if WindowManager returns no item window.
 */
class OpenBarracksDiamondShopRunnable implements Runnable {
    final TroopTrainingPanel editor0;

    OpenBarracksDiamondShopRunnable(TroopTrainingPanel editor0) {
        this.editor0 = editor0;
    }

    @Override
    public void run() {
        ItemWindow itemWindow = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if (itemWindow != null) {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond,
                    WindowManager.WindowType.barracksTrainTroopsWindow);
        }
    }
}
