/*
 * Callback for PlayerApi.unblockByTimestamp that passes each pushed blockPlayerResponse to the
 * listener unchanged. Timeouts are not overridden, so they get only the base handling.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class UnblockByTimestampCallback extends ResponseCallback {
    final PlayerApi owner;
    final PlayerApi.BlockPlayerListener listener;

    UnblockByTimestampCallback(PlayerApi owner, PlayerApi.BlockPlayerListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPush(Field field, Msg msg) {
        this.listener.onResponse(msg.blockPlayerResponse);
    }
}
