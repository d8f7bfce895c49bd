/*
 * Runnable that, when the speed-up window is registered, opens its crafting view for the forge
 * detail window type with the flag false.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class SpeedUpWindowCloser implements Runnable {
	final EquipWindow owner;

	SpeedUpWindowCloser(EquipWindow outer) {
		owner = outer;
	}

	@Override
	public void run() {
		ProductionPanel swin = (ProductionPanel) WindowManager
				.getWindow(WindowManager.WindowType.speedUpWindow);
		if (swin != null) {
			swin.openCrafting(WindowManager.WindowType.forgeDetailTypeWindow, false);
		}
	}
}
