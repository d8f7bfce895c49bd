/*
 * Turns a player leaderboard reply into a CastleCallback call, passing the top players and kingdom
 * list when the success flag is set and calling onFailure otherwise.
 */
package app.game.api;

import app.network.ProtobufClient;

import com.syvalia.protobuf.LeaderboardResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class LeaderboardPlayerCallback extends ProtobufClient.ResponseCallback {
    final LeaderboardApi.CastleCallback callback;
    final LeaderboardApi api;

    LeaderboardPlayerCallback(LeaderboardApi api, LeaderboardApi.CastleCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    /**
     * Runs at most once per request, when the reply with this request's index arrives, because the
     * dispatcher removes the handler before calling it.
     */
    @Override
    public void onPush(Field field, Msg msg) {
        LeaderboardResponse response = msg.leaderboardResponse;
        if (response.success) {
            this.callback.onSuccess(response.topPlayers, response.kingdomList);
        } else {
            this.callback.onFailure();
        }
    }
}
