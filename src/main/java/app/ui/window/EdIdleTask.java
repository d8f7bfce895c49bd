/*
 * Runnable that keeps a reference to its owner screen and does nothing when run.
 */
package app.ui.window;

class EdIdleTask implements Runnable {
	final CraftScreen owner;

	EdIdleTask(CraftScreen owner) {
		this.owner = owner;
	}

	public void run() {
	}
}
