/*
 * Listener for a load-more request. It passes the response, together with the folder recorded when
 * the request was made, to MailLoadTask on the Android UI thread, so the page lands in that folder
 * even if the user has switched tabs since.
 */
package com.syvalia.android;

import android.app.Activity;

import com.syvalia.protobuf.MailResponse;

import app.game.api.MailApi;

class MailFetchCallback extends MailApi.MailListener {
	final MailLoadMoreClick clickListener;
	final MailLayout.MailLayoutState mailType;

	MailFetchCallback(MailLoadMoreClick clickListener, MailLayout.MailLayoutState mailType) {
		this.clickListener = clickListener;
		this.mailType = mailType;
	}

	@Override
	public void onResponse(MailResponse response) {
		((Activity) this.clickListener.mailLayout.getContext()).runOnUiThread(new MailLoadTask(this, response));
	}
}
