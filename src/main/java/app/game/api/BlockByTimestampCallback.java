/*
 * Callback for PlayerApi.blockByTimestamp that hands each pushed blockPlayerResponse to the
 * listener unchanged. Timeouts are not overridden, so the listener hears nothing from them.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class BlockByTimestampCallback extends ResponseCallback {
    final PlayerApi owner;
    final PlayerApi.BlockPlayerListener listener;

    BlockByTimestampCallback(PlayerApi owner, PlayerApi.BlockPlayerListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPush(Field field, Msg msg) {
        this.listener.onResponse(msg.blockPlayerResponse);
    }
}
