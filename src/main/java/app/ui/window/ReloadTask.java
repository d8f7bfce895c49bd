package app.ui.window;

import app.city.hud.GameStage;
import com.syvalia.android.panels.MailLayoutController;

class ReloadTask implements Runnable {
	final MailRewardScreen owner;
	ReloadTask(MailRewardScreen owner0){
		owner = owner0;
	}
	@Override public void run() {
		// Stage input is turned back on before the mail layout toggles.
		GameStage.setInputEnabled( true);
		MailLayoutController.toggleMailLayout();
	}
}
