/*
 * Runs on the UI thread after a mail load and sets the block button's label from the response and
 * the load type.
 */
package com.syvalia.android;

import app.i18n.Messages;

import com.syvalia.protobuf.MailRequest;
import com.syvalia.protobuf.MailResponse;

class MailLoadStatusRunnable implements Runnable {

    final MailLoadCallback callback;
    final MailResponse response;

    MailLoadStatusRunnable(final MailLoadCallback callback, final MailResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Message 22 is chosen only for a normal load whose response succeeded and reports
        // is_blocked as true; a failed response, a missing or false is_blocked, or any other load
        // type gives message 23. The null check comes before is_blocked is unboxed.
        if (callback.type == MailRequest.MailLoadType.normal
                && response.success && response.is_blocked != null && response.is_blocked) {
            callback.listener.adapter.mailLayout.readOneBlockButton.setText(Messages.getXmMessage(22));
        } else {
            callback.listener.adapter.mailLayout.readOneBlockButton.setText(Messages.getXmMessage(23));
        }
    }
}
