/*
 * Handles replies to MilitaryApi's enforcement requests. A failed reply shows its fail_reason as a
 * toast with duration 1000, and a successful reply that carries castle info applies it to the
 * synced game state.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.android.feedback.ToastPresenter;
import com.syvalia.protobuf.EnforcementActionResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

final class EnforcementCallback extends ResponseCallback {
	EnforcementCallback() {
	}

	@Override
	public void onPush(Field field, Msg msg) {
		EnforcementActionResponse res = msg.enforcementActionResponse;
		if (!res.success) {
			ToastPresenter.showToast(res.fail_reason, 1000);
		} else if (res.castleInfo != null) {
			GameSync.applyCastleInfo(res.castleInfo);
		}
	}

	@Override
	public void onTimeOut(Field field, Msg msg) {
		// A timeout only runs the base handling, with no toast or state change.
		super.onTimeOut(field, msg);
	}
}
