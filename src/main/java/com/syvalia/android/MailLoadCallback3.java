package com.syvalia.android;

import com.syvalia.protobuf.MailResponse;

import app.game.api.MailApi;
import app.i18n.Messages;
import com.syvalia.android.feedback.ToastPresenter;

/**
 * Reply to starring or unstarring the open mail. The list row was already replaced before the
 * request, so only a failure is reported.
 */
class MailLoadCallback3 extends MailApi.MailListener {
	final MailLayout layout;
	final boolean starred;
	final int index;

	MailLoadCallback3(MailLayout layout, boolean starred, int index) {
		this.layout = layout;
		this.starred = starred;
		this.index = index;
	}

	@Override
	public void onResponse(MailResponse response) {
		if (!response.success) {
			ToastPresenter.showToast(Messages.getXmMessage(19).toString(), 0);
		}
	}
}
