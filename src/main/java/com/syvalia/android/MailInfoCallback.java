/*
 * Listener that acts only on a successful response: it sets the shared mailBadgeEnabled flag and
 * passes the response to MailInfoTask on the UI thread. Failed responses are ignored.
 */
package com.syvalia.android;

import android.app.Activity;

import com.syvalia.protobuf.MailResponse;

import app.city.GameSync;
import app.game.api.MailApi;

class MailInfoCallback extends MailApi.MailListener {
	final MailDeleteListener owner;

	MailInfoCallback(MailDeleteListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(MailResponse response) {
		if (response.success) {
			GameSync.mailState.mailBadgeEnabled = true;
			((Activity) this.owner.mailLayout.getContext()).runOnUiThread(new MailInfoTask(this, response));
		}
	}
}
