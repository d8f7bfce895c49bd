/*
 * Deferred task that opens the forge gun detail window, recording the forge window as the one it
 * was opened from.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenForgeWindowTask implements Runnable {
   final CraftWindow2 owner;

   OpenForgeWindowTask(CraftWindow2 owner) {
      this.owner = owner;
   }

   public void run() {
      TroopRecipeWindow window = (TroopRecipeWindow)WindowManager.getWindow(WindowType.forgeFPSGunDetailTypeWindow);
      // When no window is registered under that type, the task does nothing.
      if(window != null) {
         window.openFrom(WindowType.forgeWindow, false);
      }

   }
}
