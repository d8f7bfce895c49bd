/*
 * Turns a leaderboard reply into LeaderboardCallback calls. On success the wonder point info is
 * passed on; otherwise onFailure is called with no details.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.LeaderboardResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class LeaderboardResponseCallback extends ResponseCallback
{
    LeaderboardResponseCallback(EntitlementApis.LeaderboardCallback callback)
    {
        super();
        this.callback = callback;
    }
    
    EntitlementApis.LeaderboardCallback callback;
    
    @Override
    public void onPush(Field field, Msg msg)
    {
        LeaderboardResponse response = msg.leaderboardResponse;
        // callback is called without a null check, so it must be non-null.
        if (response.success) callback.onSuccess(response.wonderPointInfo);
        else { callback.onFailure();
        }
    }
}
