/*
 * Runnable that keeps a reference to its owner screen and does nothing when run.
 */
package app.ui.window;

class KoIdleTask implements Runnable {
	final ResourceStoreScreen owner;

	KoIdleTask(ResourceStoreScreen owner) {
		this.owner = owner;
	}

	public void run() {
	}
}
