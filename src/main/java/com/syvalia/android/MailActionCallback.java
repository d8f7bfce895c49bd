/*
 * Mail API listener for an action started from MailStarListener. On success it hands the update to
 * MailRemoveTask on the Android UI thread, passing keepItem along; otherwise it shows a failure
 * toast.
 */
package com.syvalia.android;

import android.app.Activity;

import com.syvalia.protobuf.MailResponse;

import app.game.api.MailApi;
import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.android.feedback.ToastPresenter;

class MailActionCallback extends MailApi.MailListener {
	final MailStarListener parent;
	final boolean keepItem;

	MailActionCallback(MailStarListener parent, boolean keepItem) {
		this.parent = parent;
		this.keepItem = keepItem;
	}

	@Override
	public void onResponse(MailResponse response) {
		// The progress dialog is dismissed first, whatever the outcome.
		ProgressDialogManager.cancelProgressDialog();
		if (response.success) {
			((Activity) this.parent.adapter.mailLayout.getContext()).runOnUiThread(new MailRemoveTask(this));
		} else {
			ToastPresenter.showToast(Messages.getXmMessage(19).toString(), 0);
		}
	}
}
