/*
 * Runs after the mail layout is hidden: it hides the game navigation and sends the chat close
 * event only when WindowManager reports zero open windows.
 */
package com.syvalia.android.panels;

import app.city.hud.GameStage;
import app.city.hud.WindowManager;

import com.syvalia.android.ChatWindow;

class MailHideFinishRunnable implements Runnable {
	final MailToggleRunnable toggle;

	MailHideFinishRunnable(final MailToggleRunnable toggleRunnable) {
		this.toggle = toggleRunnable;
	}

	@Override
	public void run() {
		GameStage.setNavVisible(false);
		if (WindowManager.countWindows() == 0)
			ChatWindow.sendChatEvent(ChatWindow.ChatEvent.close_window);
	}
}
