/*
 * Deferred task that asks the hero overview window to start an enhance request.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenHeroOverviewTask implements Runnable {
   final GuildInfoWindow owner;

   OpenHeroOverviewTask(GuildInfoWindow owner) {
      this.owner = owner;
   }

   public void run() {
      HeroOverviewWindow window = (HeroOverviewWindow)WindowManager.getWindow(WindowType.heroOverviewWindow);
      // When no window is registered under that type, the task does nothing.
      if(window != null) {
         window.requestEnhance();
      }

   }
}
