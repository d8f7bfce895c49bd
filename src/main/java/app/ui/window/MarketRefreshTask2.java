/*
 * Deferred task that shows the market supply resource dialog through its show3 call when the
 * window manager returns one.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class MarketRefreshTask2 implements Runnable {
	final SupplyRequestDialog owner;

	MarketRefreshTask2(SupplyRequestDialog owner) {
		this.owner = owner;
	}

	public void run() {
		SupplyDialog marketSupplyDialog = (SupplyDialog) WindowManager.getWindow(WindowType.marketSupplyResourceWindow);
		if (marketSupplyDialog != null) {
			marketSupplyDialog.show3();
		}

	}
}
