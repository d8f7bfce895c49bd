/*
 * Runnable bound to a StrategyPanel whose run does nothing.
 */
package app.ui.window;

class EmptyTask3 implements Runnable {
	final StrategyPanel owner;

	EmptyTask3 (StrategyPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run () {
	}
}
