/*
 * Task that looks up the item window from WindowManager and opens it on the diamond shop tab,
 * passing the hero experience item window type.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenShopRunnable implements Runnable {
  final InventoryWindow owner;

  OpenShopRunnable(InventoryWindow owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ItemWindow shopDetail = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
    // If no item window is registered, the task does nothing.
    if (shopDetail != null) {
      shopDetail.openWindow(false, ItemWindow.ShopTabType.shop_diamond, WindowManager.WindowType.heroExpItemWindow);
    }

  }
}
