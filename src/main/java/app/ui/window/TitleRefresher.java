/*
 * When run, shows the window that the manager holds under honnorTitleWindow, through its
 * TroopBoostWindow type.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class TitleRefresher implements Runnable {
	final HonorTitleDialogWindow owner;

	TitleRefresher(HonorTitleDialogWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
		((TroopBoostWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleWindow)).show();
	}
}
