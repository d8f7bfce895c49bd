/*
 * Inbox tab handler that switches the mail layout to the inbox state.
 */
package com.syvalia.android;

import android.view.View;

class MailInboxTabClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailInboxTabClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		this.mailLayout.setMailLayoutState(MailLayout.MailLayoutState.inbox);
	}
}
