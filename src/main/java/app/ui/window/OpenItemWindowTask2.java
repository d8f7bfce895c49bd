/*
 * Deferred task that opens the item window on its diamond shop tab, recording the building upgrade
 * window as the one it was opened from.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenItemWindowTask2 implements Runnable {
   final BuildingUpgradeWindow owner;

   OpenItemWindowTask2(BuildingUpgradeWindow owner) {
      this.owner = owner;
   }

   public void run() {
      ItemWindow window = (ItemWindow)WindowManager.getWindow(WindowType.itemWindow);
      // When no item window is registered, the task does nothing.
      if(window != null) {
         window.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowType.buildingUpgradeWindow);
      }

   }
}
