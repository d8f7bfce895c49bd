/*
 * Looks up the speed-up window and tells it to open crafting for the forge window; does nothing if
 * the lookup returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class SpeedUpTask implements Runnable {
   final CraftWindow2 window;

   SpeedUpTask(CraftWindow2 window) {
      this.window = window;
   }

   @Override
   public void run() {
      ProductionPanel panel = (ProductionPanel)WindowManager.getWindow(WindowManager.WindowType.speedUpWindow);
      if (panel != null) {
         panel.openCrafting(WindowManager.WindowType.forgeWindow, false);
      }

   }
}
