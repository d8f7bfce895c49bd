/*
 * Turns a guild leaderboard reply into a GuildCallback call. When the success flag is set, it
 * passes the top guilds, the kingdom list and the reply's wonder owner name as dominantGuildName.
 * Otherwise it calls onFailure with nothing else.
 */
package app.game.api;

import app.network.ProtobufClient;

import com.syvalia.protobuf.LeaderboardResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class LeaderboardGuildCallback extends ProtobufClient.ResponseCallback {
    final LeaderboardApi.GuildCallback callback;
    final LeaderboardApi api;

    LeaderboardGuildCallback(LeaderboardApi api, LeaderboardApi.GuildCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onPush(Field index, Msg msg) {
        LeaderboardResponse response = msg.leaderboardResponse;
        if (response.success) {
            String ownerGuildName = response.wonderOwnerName;
            this.callback.onSuccess(response.topGuilds, response.kingdomList, ownerGuildName);
        } else {
            this.callback.onFailure();
        }
    }
}
