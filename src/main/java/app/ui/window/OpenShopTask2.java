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
        // The item window may not exist, in which case nothing opens.
        InventoryWindow2 gui = (InventoryWindow2) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
        if ( gui != null )
        {
            // Opens the diamond shop tab and passes the VIP window as where to return.
            gui.openTab(false, InventoryWindow2.WindowType.shop_diamond, WindowManager.WindowType.promoteVipWindow);
        }
    }
}
