package app.ui.window;

/**
 * Does nothing when run; it only holds its owner.
 */
class KoIdleTask implements Runnable {
	final TrapPanel owner;

	KoIdleTask(TrapPanel owner) {
		this.owner = owner;
	}

	public void run() {
	}
}
