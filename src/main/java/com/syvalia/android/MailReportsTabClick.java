/*
 * Reports tab handler that switches the mail layout to the reports state.
 */
package com.syvalia.android;

import android.view.View;

class MailReportsTabClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailReportsTabClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		this.mailLayout.setMailLayoutState(MailLayout.MailLayoutState.reports);
	}
}
