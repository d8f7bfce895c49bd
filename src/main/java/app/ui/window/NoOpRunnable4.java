package app.ui.window;

/**
 * The NoOpRunnable4 class does nothing.
 */
class NoOpRunnable4 implements Runnable {

	final ItemWindow owner;

	NoOpRunnable4(ItemWindow owner) {
		this.owner = owner;
	}

	/**
	 * Running this has no effect; owner is kept but never used.
	 */
	@Override
	public void run() {
	}
}
