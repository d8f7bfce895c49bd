package app.ui.window;

/**
 * Runnable with an empty {@code run()} body.
 */
class NoOpTaskC implements Runnable {
	final LeaderboardScreen owner;

	NoOpTaskC(LeaderboardScreen owner) {
		this.owner = owner;
	}

	/**
	 * Does nothing when run; the owner reference has no effect.
	 */
	@Override
	public void run() {}
}
