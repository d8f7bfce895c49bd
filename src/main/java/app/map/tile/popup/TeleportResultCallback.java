package app.map.tile.popup;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.network.ProtobufClient;

import com.syvalia.android.feedback.ToastPresenter;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.TeleportResponse;

import java.lang.reflect.Field;

/**
 * Reply to a teleport to a chosen tile: the new user data is applied on success.
 */
class TeleportResultCallback extends ProtobufClient.ResponseCallback {
    @Override
    public void onPush(Field index, Msg msg) {
        TeleportResponse response = msg.teleportResponse;
        if (!response.success) {
            ToastPresenter.showToast("Teleport failed!", 500);
        } else {
            GameSync.applyUserData(response.userData);
            SoundPlayer.play("audio/teleport.ogg");
        }
    }
}
