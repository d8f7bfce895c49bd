/*
 * A watch tower window task whose run has no effect.
 */
package app.ui.window;

class EmptyWatchTowerTask implements Runnable {
	final WatchTowerWindow owner;

	EmptyWatchTowerTask(WatchTowerWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
	}
}
