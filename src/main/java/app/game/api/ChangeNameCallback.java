/*
 * Handles the change-name reply. On success it stores the new name in the synced user state,
 * consumes one item locally and calls onSuccess. On failure it passes the server's reason to
 * onFailure.
 */
package app.game.api;

import app.city.GameSync;
import game.data.ItemHelper;
import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.ChangeNameResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class ChangeNameCallback extends ResponseCallback {
    final PlayerApi owner;
    final PlayerApi.ChangeNameListener listener;

    ChangeNameCallback(PlayerApi owner, PlayerApi.ChangeNameListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPush(Field field, Msg msg) {
        ChangeNameResponse response = msg.changeNameResponse;
        if (response.success) {
            GameSync.userState.name = response.newName;
            // The item id passed to consumeOne is ItemHelper.cachedCount, and the item is taken
            // only after the server reports success.
            GameSync.itemState.consumeOne(ItemHelper.cachedCount);
            this.listener.onSuccess();
            // Returning here stops a successful reply from also reaching onFailure.
            return;
        }
        this.listener.onFailure(response.reason);
    }
}
