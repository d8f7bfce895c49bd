/*
 * Handles the reply to a mail request made for MailReadClickListener. A successful response turns
 * on the mail badge flag in GameSync.mailState; a failed one changes nothing.
 */
package app.ui.window;

import com.syvalia.protobuf.MailResponse;

import app.city.GameSync;
import app.game.api.MailApi;

class MailResponseCallback extends MailApi.MailListener {
    final MailReadClickListener mailReadClickListener;

    MailResponseCallback(MailReadClickListener mailReadClickListener) {
        this.mailReadClickListener = mailReadClickListener;
    }

    @Override
    public void onResponse(MailResponse mailResponse) {
        if (mailResponse.success) {
            GameSync.mailState.mailBadgeEnabled = true;
        }

    }
}
