/*
 * Opens the item window on its diamond shop tab, passing marchSpeedUpPerWindow as the related
 * window type. Nothing happens when no item window is returned.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenShopMarchSpeedRunnable implements Runnable
{
    final WatchTowerPanel editorV2;

    OpenShopMarchSpeedRunnable(WatchTowerPanel panel)
    {
        this.editorV2 = panel;
    }

    @Override
    public void run()
    {
        ItemWindow itemWindow = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);

        if (itemWindow != null)
        {
            itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.marchSpeedUpPerWindow);
        }
    }
}
