/*
 * Toggles the mail layout on the UI thread. A GONE layout is shown and the chat window is told to
 * show; any other layout is set GONE and its cleanup is posted to the libGDX thread.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.syvalia.android.ChatWindow;
import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

final class MailToggleRunnable implements Runnable {
	final Activity activity;

	MailToggleRunnable(final Activity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		final MailLayout mailLayout = (MailLayout) activity
				.findViewById(R.id.mail_layout);
		if (mailLayout.getVisibility() == View.GONE) {
			// A layout left in compose mode reopens in the inbox, so a toggle never brings back
			// the compose view.
			if (mailLayout.getMailLayoutState() == MailLayout.MailLayoutState.compose) {
				mailLayout.setMailLayoutState(MailLayout.MailLayoutState.inbox);
			}
			mailLayout.setVisibility(View.VISIBLE);
			ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
		} else {
			mailLayout.setVisibility(View.GONE);
			// The navigation and chat updates run on the render thread, after the visibility
			// change.
			Gdx.app.postRunnable(new MailHideFinishRunnable(this));
		}
	}
}
