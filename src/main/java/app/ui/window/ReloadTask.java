package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class ReloadTask implements Runnable {
	final MailRewardScreen owner;
	ReloadTask(MailRewardScreen owner0){
		owner = owner0;
	}
	@Override public void run() {
		// A window is marked open on the stage before the mail layout toggles.
		GameStage.setNavVisible(true);
		MailLayoutController.toggleMailLayout();
	}
}
