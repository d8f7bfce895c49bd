/*
 * Runnable that opens the item window on its diamond shop tab, passing false and
 * heroChangeInfoWindow.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenShopTask implements Runnable {
   final SetupScreen owner;

   OpenShopTask(SetupScreen owner) {
      this.owner = owner;
   }

   public void run() {
      ItemWindow window = (ItemWindow)WindowManager.getWindow(WindowType.itemWindow);
      // When WindowManager returns no item window, the task does nothing.
      if(window != null) {
         window.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowType.heroChangeInfoWindow);
      }
   }
}
