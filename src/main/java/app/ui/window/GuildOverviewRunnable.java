/*
 * When run, reopens the guild overview window with a null guild and false as the flag; nothing
 * happens if that window is absent.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class GuildOverviewRunnable implements Runnable {
    final GuildSetupScreen parent;

    GuildOverviewRunnable(GuildSetupScreen screen) {
        this.parent = screen;
    }

    @Override
    public void run() {
        GuildPanel guildPanel = (GuildPanel)(WindowManager.getWindow(WindowType.guildOverviewWindow));
        if (guildPanel != null) {
            guildPanel.showGuild(null, false);
        }

    }
}
