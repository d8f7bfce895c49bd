/*
 * Runnable that reopens the combine window, cast to ForgeWindow, at the owning ItemWindow's
 * current detailIndex.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class CombineWindowOpener2 implements Runnable {
	final ItemWindow owner;

	CombineWindowOpener2(ItemWindow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ForgeWindow w = (ForgeWindow) WindowManager.getWindow(WindowManager.WindowType.combineWidnow);
		// A null lookup makes the call a no-op; otherwise the itemWindow type and false are passed
		// along.
		if (w != null) w.showWindowAt(WindowManager.WindowType.itemWindow, owner.detailIndex, false);
	}
}
