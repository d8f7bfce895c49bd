/*
 * Turns the reply to a guild gift request into listener calls. A failed GuildActionResponse passes
 * its fail reason to onError, and a successful one passes its guildGifts to onGiftsLoaded. A
 * timeout reports "time out" through onError after the base timeout handling.
 */
package app.game.api;

import app.network.ProtobufClient;
import com.syvalia.protobuf.GuildActionResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class GuildGiftsCallback extends ProtobufClient.ResponseCallback {

    final GuildApi owner;
    final GuildApi.GuildGiftCallback listener;

    GuildGiftsCallback(GuildApi owner, GuildApi.GuildGiftCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPush(Field ownerField, Msg response) {
        GuildActionResponse resp = response.guildActionResponse;
        if (!resp.success) {
            listener.onError(resp.fail_reason);
            return;
        }
        listener.onGiftsLoaded(resp.guildGifts);
    }

    @Override
    public void onTimeOut(Field ownerField, Msg request) {
        super.onTimeOut(ownerField, request);
        listener.onError("time out");
    }

}
