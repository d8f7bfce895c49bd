/*
 * When run, makes the game stage's navigation visible and then toggles the mail layout; the owning
 * window is not read.
 */
package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class LogoutTask implements Runnable {
	final WonderReportWindow owner;

	LogoutTask(WonderReportWindow window) {
		super();
		owner = window;
	}

	@Override
	public void run() {
		GameStage.setNavVisible(true);
		MailLayoutController.toggleMailLayout();
	}
}
