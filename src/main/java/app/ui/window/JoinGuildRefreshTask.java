/*
 * Deferred task that opens the join guild search window, passing false, when the window manager
 * returns one.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class JoinGuildRefreshTask implements Runnable {
	final QuestScreen owner;

	JoinGuildRefreshTask(QuestScreen owner) {
		this.owner = owner;
	}

	public void run() {
		GuildSearchWindow guildSearchWindow = (GuildSearchWindow) WindowManager.getWindow(WindowType.joinGuildWindow);
		if (guildSearchWindow != null) {
			guildSearchWindow.open(false);
		}

	}
}
