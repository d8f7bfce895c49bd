/*
 * Runnable that keeps a reference to its owner window and does nothing when run.
 */
package app.ui.window;

class JnIdleTask implements Runnable {
	final GuildRankWindow owner;

	JnIdleTask(GuildRankWindow owner) {
		this.owner = owner;
	}

	public void run() {
	}
}
