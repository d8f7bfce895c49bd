/*
 * Turns a reply to GameOutsideApi.fetchData into a listener call. A successful reply delivers the
 * dungeon id as an int; a failed reply or a timeout calls onFailure.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.ActionGameOutsideResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class GameOutsideCallback extends ResponseCallback {
    final GameOutsideApi owner;
    final GameOutsideApi.GameOutsideListener listener;

    GameOutsideCallback(GameOutsideApi owner, GameOutsideApi.GameOutsideListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPush(Field field, Msg msg) {
        ActionGameOutsideResponse response = msg.actionGameOutsideResponse;
        if (response.success) {
            // intValue unboxes dungeonId, so a successful reply must carry a dungeon id.
            this.listener.onSuccess(response.dungeonId.intValue());
        } else {
            this.listener.onFailure();
        }
    }

    @Override
    public void onTimeOut(Field field, Msg msg) {
        // The base timeout handling runs first, then the listener is told of the failure.
        super.onTimeOut(field, msg);
        this.listener.onFailure();
    }
}
