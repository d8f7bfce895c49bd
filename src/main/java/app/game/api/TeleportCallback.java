/*
 * Handles a teleport reply. On success, it applies the returned user data to GameSync before
 * telling the listener, so the listener sees updated state.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ProtobufClient;

import com.syvalia.android.feedback.ToastPresenter;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.TeleportResponse;

import java.lang.reflect.Field;

class TeleportCallback extends ProtobufClient.ResponseCallback {
    final WorldMapApi.TeleportListener callback;
    final WorldMapApi api;

    TeleportCallback(WorldMapApi api, WorldMapApi.TeleportListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onPush(Field index, Msg msg) {
        TeleportResponse response = msg.teleportResponse;
        // On failure only a toast is shown; the TeleportListener gets no call at all, so callers
        // cannot rely on being notified.
        if (!response.success) {
            ToastPresenter.showToast("Teleport failed!", 500);
        } else {
            GameSync.applyUserData(response.userData);
            this.callback.onSuccess();
        }
    }
}
