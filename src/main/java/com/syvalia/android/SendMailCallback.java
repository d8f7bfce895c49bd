/*
 * Receives the compose response and passes it to SendMailResultTask through runOnUiThread, using
 * the mail layout's context as the Activity.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

class SendMailCallback extends MailApi.MailListener {
    /**
     * The recipient as typed, kept for the unknown-player message.
     */
    final String recipient;
    final SendMailTask sendTask;

    SendMailCallback(SendMailTask sendTask, String recipient) {
        this.sendTask = sendTask;
        this.recipient = recipient;
    }

    @Override
    public void onResponse(MailResponse mailResponse) {
        ((Activity) this.sendTask.clickListener.layout.getContext()).runOnUiThread(new SendMailResultTask(this, mailResponse));
    }
}
