/*
 * When run, closes the window registered as promoteVipWindow if the lookup finds one, and skips a
 * null result.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class PromoteVipRunnable
implements Runnable {
	final BuildActionPanel window;

	PromoteVipRunnable(BuildActionPanel buildactionpanel) {
		super();
		this.window = buildactionpanel;
	}

	@Override
	public void run() {
		VipPage vipWindow = (VipPage)WindowManager.getWindow(WindowManager.WindowType.promoteVipWindow);
		if (vipWindow != null) {
			vipWindow.close();
		}
	}
}
