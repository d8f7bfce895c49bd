/*
 * Runnable that sends the close_window chat event, but only when WindowManager reports that no
 * windows are open.
 */
package com.syvalia.android;

import app.city.hud.WindowManager;

class CloseWindowTask implements Runnable {
	final MailLayoutAnimationListener owner;

	CloseWindowTask(MailLayoutAnimationListener owner) {
		this.owner = owner;
	}

	public void run() {
		if (WindowManager.countWindows() == 0) {
			ChatWindow.sendChatEvent(ChatWindow.ChatEvent.close_window);
		}
	}
}
