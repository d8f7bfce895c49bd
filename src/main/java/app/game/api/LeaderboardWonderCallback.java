/*
 * Turns a wonder leaderboard reply into a GuildListener call, passing the ranks from
 * wonderPointInfo and the guild name from its army data, or calling onFailure when the success
 * flag is clear.
 */
package app.game.api;

import app.network.ProtobufClient;

import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.LeaderboardResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class LeaderboardWonderCallback extends ProtobufClient.ResponseCallback {
    final LeaderboardApi.GuildListener callback;
    final LeaderboardApi api;

    LeaderboardWonderCallback(LeaderboardApi api, LeaderboardApi.GuildListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onPush(Field index, Msg msg) {
        LeaderboardResponse response = msg.leaderboardResponse;
        if (response.success) {
            // ownerName stays null when the reply has no army data or that data has no guild name,
            // so listeners must accept a null owner.
            String ownerName = null;
            ArmyData data = response.wonderPointInfo.armyData;
            if (data != null && data.guildName != null) {
                ownerName = data.guildName;
            }
            this.callback.onSuccess(response.wonderPointInfo.ranks, ownerName);
        } else {
            this.callback.onFailure();
        }
    }
}
