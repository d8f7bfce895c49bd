/*
 * When run, makes the game stage's navigation visible and then toggles the mail layout; the owning
 * view is not read.
 */
package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class ExitTask2 implements Runnable {
	final MailResourceReportView owner;

	ExitTask2(MailResourceReportView view) {
		super();
		owner = view;
	}

	@Override
	public void run() {
		GameStage.setNavVisible(true);
		MailLayoutController.toggleMailLayout();
	}
}
