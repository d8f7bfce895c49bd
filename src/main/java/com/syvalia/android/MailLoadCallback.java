/*
 * Mail API listener for a load request of a given type. Its response handler does not touch views
 * itself; it posts a MailLoadStatusRunnable to the activity's UI thread, because that runnable
 * changes a button's text.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.MailApi;

import com.syvalia.protobuf.MailRequest;
import com.syvalia.protobuf.MailResponse;

class MailLoadCallback extends MailApi.MailListener {

	final MailItemClickListener listener;
	final MailRequest.MailLoadType type;
	
	MailLoadCallback(MailItemClickListener listener, MailRequest.MailLoadType type) {
		this.listener = listener;
		this.type = type;
	}

	@Override
	public void onResponse(final MailResponse response) {
	    // The mail layout's context must be an Activity, or this cast fails.
	    Activity activity = (Activity) listener.adapter.mailLayout.getContext();
		activity.runOnUiThread(new MailLoadStatusRunnable(this, response));
	}
}
