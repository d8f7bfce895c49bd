/*
 * Runnable that opens the battle report window for one mail. It passes on the attacker flag and
 * the x and y values captured at construction. It does nothing unless the listener still holds a
 * mail and this mail has a battle report.
 */
package com.syvalia.android;

import app.city.hud.WindowManager;
import app.ui.window.BattleReportPanel;

import com.syvalia.protobuf.Mail;

class BattleReportOpenRunnable implements Runnable {

	final MailItemClickListener listener;
	final Mail mail;
	final boolean isAttacker;
	final int x;
	final int y;
	
	BattleReportOpenRunnable(MailItemClickListener listener, 
			Mail mail, boolean isAttacker, int x, int y) {
	    this.listener = listener;
		this.mail = mail;
        this.isAttacker = isAttacker;
		this.x = x;
		this.y = y;
	}

    @Override
    public void run() {
        if (listener.mail == null || mail == null || mail.battle_report == null)
        	return;
        BattleReportPanel panel = (BattleReportPanel) WindowManager.getWindow(WindowManager.WindowType.battleReportWindow);
        // The window lookup can return null, and then nothing is shown; otherwise the panel is
        // filled first and only then asked to schedule a draw.
        if (panel != null) {
        	panel.showBattleReport(isAttacker, mail, x, y, true);
        	panel.scheduleDrawAction();
        }
    }
}
