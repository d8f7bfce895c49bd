/*
 * Looks up the VIP promotion window through WindowManager and shows its upgrade panel when the
 * lookup finds one.
 */
package app.ui.window;

import app.city.hud.WindowManager;

/**
 * The PromoteVipTask runnable shows the VIP upgrade popup.
 */
class PromoteVipTask implements Runnable {

	final BuildActionPanel owner;

	PromoteVipTask(BuildActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		VipPage page = (VipPage) WindowManager.getWindow(WindowManager.WindowType.promoteVipWindow);
		// When the lookup returns null, the task does nothing.
		if (page != null) {
			page.showUpgradePanel();
		}
	}
}
