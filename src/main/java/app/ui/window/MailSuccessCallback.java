package app.ui.window;

import app.city.GameSync;
import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

class MailSuccessCallback extends MailApi.MailListener {
    final MailFetchClickListener owner;

    MailSuccessCallback(MailFetchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(MailResponse response) {
        // A failed response leaves the flag untouched. The flag is never cleared here.
        if(response.success) {
            GameSync.mailState.mailBadgeEnabled = true;
        }

    }
}
