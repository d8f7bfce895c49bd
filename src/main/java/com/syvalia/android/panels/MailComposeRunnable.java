/*
 * Opens the mail layout in compose mode on the UI thread, addressed to the given recipient with
 * the back button hidden, and tells the chat window to show.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.view.View;

import com.syvalia.android.ChatWindow;
import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

final class MailComposeRunnable implements Runnable {
	final String mailTo;
	final Activity activity;

	MailComposeRunnable(final Activity a, final String s) {
		this.activity = a;
		this.mailTo = s;
	}

	@Override
	public void run() {
		final MailLayout mailLayout = (MailLayout) activity
				.findViewById(R.id.mail_layout);
		// Acts only when the layout is GONE; an open layout, visible or INVISIBLE, is left
		// unchanged and the recipient is ignored.
		if (mailLayout.getVisibility() == View.GONE) {
			mailLayout.setVisibility(View.VISIBLE);
			mailLayout.setMailLayoutState(MailLayout.MailLayoutState.compose);
			mailLayout.setBackButtonVisibility(false);
			mailLayout.setMailTo(mailTo);
			ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
		}
	}
}
