/*
 * Listens for a mail API response and turns on the mail badge flag in the shared mail state only
 * when the response reports success; failures change nothing.
 */
package app.ui.window;

import com.syvalia.protobuf.MailResponse;

import app.city.GameSync;
import app.game.api.MailApi;

class MailResponseHandler5 extends MailApi.MailListener {
    final MailClickListener owner;

    MailResponseHandler5(MailClickListener mailClickListener) {
        this.owner = mailClickListener;
    }

    @Override
    public void onResponse(MailResponse response) {
        if (response.success.booleanValue()) {
            GameSync.mailState.mailBadgeEnabled = true;
        }
    }
}
