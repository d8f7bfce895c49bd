/*
 * Handles a mail API response: only a successful one turns on the shared mail badge flag in
 * GameSync; a failed one leaves the flag as it was.
 */
package app.ui.window;

import app.city.GameSync;
import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

class MailResponseHandler extends MailApi.MailListener {
    final SendMailClickListener owner;

    MailResponseHandler(SendMailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(MailResponse response) {
        boolean isSuccess = response.success;
        if (isSuccess) {
            GameSync.mailState.mailBadgeEnabled = true;
        }
    }
}
