/*
 * Handles a mail API response by setting GameSync.mailState.mailBadgeEnabled when it reports
 * success; an unsuccessful response leaves the flag as it was.
 */
package app.ui.window;

import app.city.GameSync;
import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

class MailResponseHandler3 extends MailApi.MailListener {
    final MailClaimListener controller;

    MailResponseHandler3(MailClaimListener mailController) {
        this.controller = mailController;
    }

    @Override 
    public void onResponse(MailResponse mailResponse) {
        if (mailResponse.success) {
            GameSync.mailState.mailBadgeEnabled = true;
        }
    }
}
