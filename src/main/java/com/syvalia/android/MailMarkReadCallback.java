/*
 * Response listener that MailMarkReadListener passes to the mail API's markAsRead call; it keeps
 * that listener as its owner.
 */
package com.syvalia.android;

import app.game.api.MailApi;

import com.syvalia.protobuf.MailResponse;

class MailMarkReadCallback extends MailApi.MailListener {
	
	final MailMarkReadListener owner;
	
	MailMarkReadCallback(MailMarkReadListener owner) {
		this.owner = owner;
	}
	
	@Override
    public void onResponse(MailResponse response) {
        response.success.booleanValue();
    }
}
