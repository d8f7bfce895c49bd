/*
 * Deferred task that shows the guild overview panel, passing null for its guild and false as its
 * flag.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenGuildWindowTask implements Runnable {
   final GuildSetupScreen owner;

   OpenGuildWindowTask(GuildSetupScreen owner) {
      this.owner = owner;
   }

   public void run() {
      GuildPanel panel = (GuildPanel)WindowManager.getWindow(WindowType.guildOverviewWindow);
      // When no panel is registered under that type, the task does nothing.
      if(panel != null) {
         panel.showGuild(null, false);
      }

   }
}
