/*
 * Handles the mail delete response. On success it sets the shared mailBadgeEnabled flag; on
 * failure it does nothing, and the mail already removed locally stays out of the list.
 */
package com.syvalia.android;

import app.game.api.MailApi;
import app.city.GameSync;
import com.syvalia.protobuf.MailResponse;

class MailDeleteCallback extends MailApi.MailListener {
    final DeleteMailClickListener owner;

    MailDeleteCallback(DeleteMailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(MailResponse response) {
        if (response.success) {
            GameSync.mailState.mailBadgeEnabled = true;
        }
    }
}
