/*
 * Runnable whose only effect is toggling the mail layout through MailLayoutController.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

class ResetPanelTask implements Runnable {
	final WonderReportWindow owner;

	ResetPanelTask(WonderReportWindow outer) {
		owner = outer;
	}

	@Override
	public void run() {
		MailLayoutController.toggleMailLayout();
	}
}
