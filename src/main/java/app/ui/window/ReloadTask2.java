package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

/**
 * Pauses the game stage, then toggles the mail layout.
 */
class ReloadTask2 implements Runnable {
	final BattleReportPanel owner;

	ReloadTask2(BattleReportPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void run() {
		GameStage.setPaused(true);
		MailLayoutController.toggleMailLayout();
	}
}
