/*
 * Builds player, guild and wonder leaderboard requests and sends each over the socket connection
 * with a handler that turns the reply into a call on one of three caller interfaces. Every request
 * goes through ServerConnection.sendWithCallback. If the socket is closed, the caller's interface
 * is never called, and a synthetic server exception goes to the global push handler instead. All
 * three kinds fill the same leaderboardRequest field of Msg, which is not a mail field. So a
 * second leaderboard request sent before the first is answered drops the first request's handler,
 * and the first reply is ignored.
 */
package app.game.api;

import app.network.ServerConnection;

import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.GuildInfo;
import com.syvalia.protobuf.GuildNameWithScore;
import com.syvalia.protobuf.LeaderboardRequest;
import com.syvalia.protobuf.Msg;

import java.util.List;

public class LeaderboardApi {
    public interface CastleCallback {
        void onFailure();

        void onSuccess(List<CastleInfo> topPlayers, List<Integer> kingdomList);
    }

    public interface GuildCallback {
        void onFailure();

        void onSuccess(List<GuildInfo> topGuilds, List<Integer> kingdomList, String dominantGuildName);
    }

    /**
     * Used for the wonder ranking; ownerGuildName may be null.
     */
    public interface GuildListener {
        void onFailure();

        void onSuccess(List<GuildNameWithScore> ranks, String ownerGuildName);
    }

    public void fetchPlayerLeaderboard(CastleCallback callback) {
        LeaderboardRequest.Builder builder = new LeaderboardRequest.Builder()
                .type(LeaderboardRequest.LeaderboardRequestType.player);
        ServerConnection.sendWithCallback(new Msg.Builder()
                .leaderboardRequest(builder.build()).build(), new LeaderboardPlayerCallback(this, callback));
    }

    public void fetchGuildLeaderboard(GuildCallback callback) {
        LeaderboardRequest.Builder builder = new LeaderboardRequest.Builder()
                .type(LeaderboardRequest.LeaderboardRequestType.guild);
        ServerConnection.sendWithCallback(new Msg.Builder()
                .leaderboardRequest(builder.build()).build(), new LeaderboardGuildCallback(this, callback));
    }

    public void fetchWonderLeaderboard(GuildListener callback) {
        LeaderboardRequest.Builder builder = new LeaderboardRequest.Builder()
                .type(LeaderboardRequest.LeaderboardRequestType.wonder);
        ServerConnection.sendWithCallback(new Msg.Builder()
                .leaderboardRequest(builder.build()).build(), new LeaderboardWonderCallback(this, callback));
    }
}
