package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

/**
 * Marks a window open on the game stage, then toggles the mail layout.
 */
class RestartTask3 implements Runnable {
	final MailResourceReportView owner;

	RestartTask3(MailResourceReportView view) {
		super();
		owner = view;
	}

	@Override
	public void run() {
		GameStage.setNavVisible(true);
		MailLayoutController.toggleMailLayout();
	}
}
