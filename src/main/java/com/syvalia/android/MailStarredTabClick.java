/*
 * Starred tab handler that switches the mail layout to the starred state.
 */
package com.syvalia.android;

import android.view.View;

class MailStarredTabClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailStarredTabClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		this.mailLayout.setMailLayoutState(MailLayout.MailLayoutState.starred);
	}
}
