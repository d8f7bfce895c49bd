/*
 * Mail API listener that turns on the shared mail badge flag in game state only when the response
 * reports success.
 */
package app.ui.window;

import app.city.GameSync;
import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

class MailSuccessCallback2 extends MailApi.MailListener {
	final TroopsConfirmClickListener owner;

	MailSuccessCallback2(TroopsConfirmClickListener outer) {
		owner = outer;
	}

	@Override
	public void onResponse(MailResponse response) {
		if (response.success) {
			GameSync.mailState.mailBadgeEnabled = true;
		}
	}
}
