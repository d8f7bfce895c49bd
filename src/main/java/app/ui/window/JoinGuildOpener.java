/*
 * Runnable that opens the guild overview window on the guild of the owning search window's
 * selected entry, passing joinGuildWindow and false, and does nothing if the window or the
 * selection is null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class JoinGuildOpener implements Runnable {
    final GuildSearchWindow owner;

    JoinGuildOpener(GuildSearchWindow guildSearchWindow) {
        this.owner = guildSearchWindow;
    }

    @Override
    public void run() {
        GuildPanel panel = (GuildPanel) WindowManager.getWindow(WindowManager.WindowType.guildOverviewWindow);
        if (panel != null && this.owner.selectedEntry != null) {
            panel.showGuildWithInfo(WindowManager.WindowType.joinGuildWindow, this.owner.selectedEntry.guild, false);
        }
    }
}
