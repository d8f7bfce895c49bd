/*
 * Reloads the window the gun craft panel names as its return screen, either the gun selection or
 * the troop recipe window, which it looks up through WindowManager.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ActiveWindowRefresher
implements Runnable {
	final GunCraftWindow panel;

	ActiveWindowRefresher(GunCraftWindow gunCraftWindow) {
		this.panel = gunCraftWindow;
	}

	@Override
	public void run() {
		// A null return screen means there is nothing to reload.
		if (this.panel.returnScreen == null) {
			return;
		}
		switch (this.panel.returnScreen) {
			case fpsSelectGunWindow: {
				CraftScreen window = (CraftScreen)WindowManager.getWindow(WindowManager.WindowType.fpsSelectGunWindow);
				window.reload();
				break;
			}
			case forgeFPSGunDetailTypeWindow: {
				TroopRecipeWindow window2 = (TroopRecipeWindow)WindowManager.getWindow(WindowManager.WindowType.forgeFPSGunDetailTypeWindow);
				window2.reload();
			}
		}
	}
}
