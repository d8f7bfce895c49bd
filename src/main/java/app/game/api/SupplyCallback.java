/*
 * Handles replies to MilitaryApi's supply requests. A failed reply shows its fail_reason as a
 * toast with duration 1000, and a successful reply that carries castle info applies it to the
 * synced game state.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.android.feedback.ToastPresenter;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.SupplyActionResponse;

import java.lang.reflect.Field;

final class SupplyCallback extends ResponseCallback {
    SupplyCallback() {
    }

    @Override
    public void onPush(Field field, Msg msg) {
        SupplyActionResponse res = msg.supplyActionResponse;
        if (!res.success) {
            ToastPresenter.showToast(res.fail_reason, 1000);
        } else if (res.castleInfo != null) {
            GameSync.applyCastleInfo(res.castleInfo);
        }
    }

    @Override
    public void onTimeOut(Field field, Msg msg) {
        // A timeout runs only the base handling, so no toast is shown and the castle state is not
        // updated.
        super.onTimeOut(field, msg);
    }
}
