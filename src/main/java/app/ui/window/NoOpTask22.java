/*
 * An equip window task whose run has no effect.
 */
package app.ui.window;

class NoOpTask22 implements Runnable {
	final EquipWindow owner;

	NoOpTask22(EquipWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
	}
}
