/*
 * Compose button handler that switches the mail layout to the compose state.
 */
package com.syvalia.android;

import android.view.View;

class MailComposeClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailComposeClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		this.mailLayout.setMailLayoutState(MailLayout.MailLayoutState.compose);
	}
}
