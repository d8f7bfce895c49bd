/*
 * Deferred task that refreshes the window registered as the FPS gun selection window.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenFpsSelectTask implements Runnable {
   final LevelSelectPanel owner;

   OpenFpsSelectTask(LevelSelectPanel owner) {
      this.owner = owner;
   }

   public void run() {
      ((CraftScreen)WindowManager.getWindow(WindowType.fpsSelectGunWindow)).refresh();
   }
}
