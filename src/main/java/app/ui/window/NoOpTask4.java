package app.ui.window;

/**
 * The NoOpTask4 runnable does nothing.
 */
class NoOpTask4 implements Runnable {

	final HeroOverviewWindow owner;

	NoOpTask4(HeroOverviewWindow owner) {
		this.owner = owner;
	}

	/**
	 * Running this has no effect; owner is kept but never used.
	 */
	@Override
	public void run() {
	}
}
