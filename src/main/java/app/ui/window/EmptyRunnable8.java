/*
 * No-op Runnable that keeps a TroopBoostWindow reference; running it changes nothing.
 */
package app.ui.window;

class EmptyRunnable8 implements Runnable {

	final TroopBoostWindow owner;

	EmptyRunnable8(TroopBoostWindow outer) {
		owner = outer;
	}

	@Override
	public void run() {
		// Does nothing
	}
}
