/*
 * Callback for PlayerApi.blockByName that passes each pushed message's blockPlayerResponse
 * straight to the listener. Timeouts are not overridden and get only the base handling.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class BlockByNameCallback extends ResponseCallback {
    final PlayerApi owner;
    final PlayerApi.BlockPlayerListener listener;

    BlockByNameCallback(PlayerApi owner, PlayerApi.BlockPlayerListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPush(Field field, Msg msg) {
        this.listener.onResponse(msg.blockPlayerResponse);
    }
}
