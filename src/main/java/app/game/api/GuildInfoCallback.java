/*
 * Applies a guild action reply to GameSync before telling the listener. On success the castle info
 * is applied if present, otherwise the guild info. Then every guild push in the list is applied in
 * order, and only after that is onResponse called with the whole response, so the listener sees
 * the updated state. Failures go to onError with the server's reason, and a timeout clears the
 * application's loading flag and reports "time out".
 */
package app.game.api;

import app.city.GameSync;
import app.network.ProtobufClient;
import com.badlogic.gdx.Gdx;
import com.syvalia.protobuf.GuildActionResponse;
import com.syvalia.protobuf.GuildInfoPush;
import com.syvalia.protobuf.Msg;
import com.syvalia.zombie.GameApplication;

import java.lang.reflect.Field;

class GuildInfoCallback extends ProtobufClient.ResponseCallback {

    final GuildApi owner;
    final GuildApi.GuildActionCallback listener;

    GuildInfoCallback(GuildApi owner, GuildApi.GuildActionCallback listener) {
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

        // A full castle info already contains the guild info
        if (resp.castleInfo != null) {
            GameSync.applyCastleInfo(resp.castleInfo);
        } else if (resp.guildInfo != null){
            GameSync.guildState.applyGuildInfo(resp.guildInfo);
        }

        // Pushes are applied after the castle or guild info, so they act on the freshly applied
        // state.
        if (resp.guildInfoPushs.size() > 0) {
            for (GuildInfoPush push : resp.guildInfoPushs) {
                GameSync.guildState.applyPush(push);
            }
        }

        listener.onResponse(resp);
    }

    @Override
    public void onTimeOut(Field ownerField, Msg request) {
        super.onTimeOut(ownerField, request);
        ((GameApplication) Gdx.app.getApplicationListener()).setLoading(false);
        listener.onError("time out");
    }

}
