package app.ui.window;

/**
 * Runnable with an empty {@code run()} body.
 */
class NoOpTask7 implements Runnable {
	final ResourceWindow owner;

	NoOpTask7(ResourceWindow owner) {
		this.owner = owner;
	}

	/**
	 * Does nothing when run; the owner reference has no effect.
	 */
	@Override
	public void run() {}
}
