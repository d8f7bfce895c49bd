/*
 * When run, looks up the item window from WindowManager and, if one exists, opens it on the
 * diamond shop tab, passing the recipes window type; the constructor's argument is not kept.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShopOpenRunnable implements Runnable {
  ShopOpenRunnable(CraftWindow3 craftWindow) {}
  
  @Override
  public void run() {
    ItemWindow itemWindow = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
    if (itemWindow != null)
      itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.recipesWindow); 
  }
}
