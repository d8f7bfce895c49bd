/*
 * Back button handler that restores the mail layout's previous state, or falls back to the inbox
 * when no previous state was recorded.
 */
package com.syvalia.android;

import android.view.View;

class MailBackClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailBackClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		if (this.mailLayout.previousState != null) {
			this.mailLayout.setMailLayoutState(this.mailLayout.previousState);
		} else {
			this.mailLayout.setMailLayoutState(MailLayout.MailLayoutState.inbox);
		}
	}
}
