/*
 * Runnable that reopens the join guild search window with false, but only while the owning guild
 * panel's guildStatus equals joinGuildWindow and that window exists.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class JoinGuildRefresher implements Runnable {
    final GuildPanel owner;

    JoinGuildRefresher(GuildPanel guildPanel) {
        this.owner = guildPanel;
    }

    @Override
    public void run() {
        if (this.owner.guildStatus == WindowManager.WindowType.joinGuildWindow) {
            GuildSearchWindow window = (GuildSearchWindow) WindowManager.getWindow(WindowManager.WindowType.joinGuildWindow);
            if (window != null) {
                window.open(false);
            }
        }
    }
}
