package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

/**
 * Marks a window open on the game stage, then toggles the mail layout.
 */
class ReloadTask2 implements Runnable {
	final BattleReportPanel owner;

	ReloadTask2(BattleReportPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void run() {
		GameStage.setNavVisible(true);
		MailLayoutController.toggleMailLayout();
	}
}
