package app.ui.window;

/**
 * Runnable with an empty {@code run()} body.
 */
class NoOpTaskB implements Runnable {
	final ItemListWindow owner;

	NoOpTaskB(ItemListWindow owner) {
		this.owner = owner;
	}

	/**
	 * Does nothing when run; the owner reference has no effect.
	 */
	@Override
	public void run() {}
}
