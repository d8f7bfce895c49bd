/*
 * Runnable that opens the item window on its diamond shop tab, passing promoteVipWindow, and does
 * nothing if WindowManager returns no item window.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenShopTask2 implements Runnable
{
    final VipPage window;

    OpenShopTask2(VipPage window)
    {
        this.window = window;
    }

    @Override
    public void run()
    {
        ItemWindow gui = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if ( gui != null )
        {
            gui.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.promoteVipWindow);
        }
    }
}
