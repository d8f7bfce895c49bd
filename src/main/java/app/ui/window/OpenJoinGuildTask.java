/*
 * Deferred task that opens the guild search window registered as the join-guild window.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenJoinGuildTask implements Runnable {
   final GuildSetupScreen owner;

   OpenJoinGuildTask(GuildSetupScreen owner) {
      this.owner = owner;
   }

   public void run() {
      GuildSearchWindow window = (GuildSearchWindow)WindowManager.getWindow(WindowType.joinGuildWindow);
      // When no window is registered under that type, the task does nothing.
      if(window != null) {
         window.open(false);
      }

   }
}
