/*
 * Load-more handler for the mail list. It picks the saved paging key of the folder now shown and
 * asks GameApis.mailApi for the next page, using a MailFetchCallback tied to that folder.
 */
package com.syvalia.android;

import android.view.View;

import app.game.api.GameApis;

class MailLoadMoreClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailLoadMoreClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		MailLayout.MailLayoutState type = this.mailLayout.state;
		long exclusiveStartingKey;
		// Only the four paged folders load more. Any other state, such as compose, returns without
		// sending a request.
		switch (type) {
			case inbox:
				exclusiveStartingKey = this.mailLayout.pendingInbox;
				break;
			case sent:
				exclusiveStartingKey = this.mailLayout.pendingSent;
				break;
			case reports:
				exclusiveStartingKey = this.mailLayout.pendingReports;
				break;
			case starred:
				exclusiveStartingKey = this.mailLayout.pendingStarred;
				break;
			default:
				return;
		}
		// The bulk operation bar is hidden while the next page loads.
		this.mailLayout.operationGroup.setVisibility(8);
		GameApis.mailApi.load(this.mailLayout.getMailLoadType(), exclusiveStartingKey, new MailFetchCallback(this, type));
	}
}
