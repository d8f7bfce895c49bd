/*
 * Sent tab handler that switches the mail layout to the sent state.
 */
package com.syvalia.android;

import android.view.View;

class MailSentTabClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailSentTabClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		this.mailLayout.setMailLayoutState(MailLayout.MailLayoutState.sent);
	}
}
