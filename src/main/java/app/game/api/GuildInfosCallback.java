/*
 * Delivers a list of guilds to a GuildListCallback. A failed reply goes to onError with its
 * reason, and a successful one passes guildInfos to onGuildsLoaded. A timeout calls onRefreshed
 * instead of onError, after the base timeout handling.
 */
package app.game.api;

import app.network.ProtobufClient;
import com.syvalia.protobuf.GuildActionResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class GuildInfosCallback extends ProtobufClient.ResponseCallback {

    final GuildApi owner;
    final GuildApi.GuildListCallback listener;

    GuildInfosCallback(GuildApi owner, GuildApi.GuildListCallback listener) {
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
        listener.onGuildsLoaded(resp.guildInfos);
    }

    @Override
    public void onTimeOut(Field ownerField, Msg request) {
        super.onTimeOut(ownerField, request);
        listener.onRefreshed();
    }
}
