/*
 * Deferred task that opens the VIP promotion page.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenPromoteVipTask implements Runnable {
   final VipPanel owner;

   OpenPromoteVipTask(VipPanel owner) {
      this.owner = owner;
   }

   public void run() {
      VipPage page = (VipPage)WindowManager.getWindow(WindowType.promoteVipWindow);
      // When no page is registered under that type, the task does nothing.
      if(page != null) {
         page.open(false);
      }

   }
}
