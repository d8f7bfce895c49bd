package app.ui.window;

import app.city.GameSync;
import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

class MailResponseHandler3 extends MailApi.MailListener {
    final MailController controller;

    MailResponseHandler3(MailController mailController) {
        this.controller = mailController;
    }

    @Override 
    public void onMailResponse(MailResponse mailResponse) {
        // Only a successful response marks mail as changed. Failures leave the flag untouched.
        if (mailResponse.success) {
            GameSync.mailState.changed = true;
        }
    }
}
