/*
 * Runnable that looks up the hero select window and opens it, passing the hero change info window
 * type.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenHeroSelectTask implements Runnable {
	final SetupScreen owner;
	OpenHeroSelectTask(SetupScreen owner0){
		owner = owner0;
	}

	@Override public void run() {
		HeroSelectWindow hsw = (HeroSelectWindow) WindowManager.getWindow( WindowType.heroSelectWindow);
		// The task does nothing if the window manager returns no window.
		if (hsw!=null) hsw.open(WindowType.heroChangeInfoWindow);
	}
}
