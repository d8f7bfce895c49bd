package app.ui.window;

import app.city.GameSync;
import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

/**
 * 메일 요청이 성공하면 메일 상태를 갱신 대상으로 표시한다.
 */
class MailResponseHandler4 extends MailApi.MailListener {
    final MailClaimListener2 owner;

    MailResponseHandler4(MailClaimListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(MailResponse response) {
        // A failed response leaves the flag unchanged rather than setting it to false.
        if (response.success) {
            GameSync.mailState.mailBadgeEnabled = true;
        }
    }
}
