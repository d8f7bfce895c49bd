/*
 * Sends wonder leaderboard and entitlement requests. fetchWonderLeaderboard sends a
 * LeaderboardRequest of type wonder and routes the reply through LeaderboardResponseCallback.
 * grantEntitlement and dismissEntitlement send the same EntitlementRequest message. They differ
 * only in its entitle_or_dismiss flag, the name field and the response callback class.
 */
package app.game.api;

import app.network.ServerConnection;
import com.syvalia.protobuf.EntitlementRequest;
import com.syvalia.protobuf.EntitlementResponse;
import com.syvalia.protobuf.LeaderboardRequest;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.TimedBoostType;
import com.syvalia.protobuf.WonderPointInfo;

public class EntitlementApis
{
    /**
     * Result of a grant or dismiss; onFailure receives the server response.
     */
    public static abstract interface EntitlementCallback
    {
        public abstract void onSuccess();
        
        public abstract void onFailure(EntitlementResponse entitlementresponse);
    }
    
    public EntitlementApis() {}
    
    public void fetchWonderLeaderboard(LeaderboardCallback callback)
    {
        LeaderboardRequest.Builder builder =
            new LeaderboardRequest.Builder().type(LeaderboardRequest.LeaderboardRequestType.wonder);
        Msg send = new Msg.Builder().leaderboardRequest(builder.build()).build();
        ServerConnection.sendWithCallback(send,
            new LeaderboardResponseCallback(callback));
    }
    
    /**
     * Result of a wonder leaderboard fetch; success carries the WonderPointInfo and failure
     * carries nothing.
     */
    public static abstract interface LeaderboardCallback
    {
        public abstract void onSuccess(WonderPointInfo wonderpointinfo);
        
        public abstract void onFailure();
    }
    
    public void grantEntitlement(String name, TimedBoostType timedBoostType, EntitlementCallback callback)
    {
        EntitlementRequest.Builder grantBuilder = new EntitlementRequest.Builder();
        // true marks a grant; the builder fields are assigned directly instead of through setter
        // calls.
        grantBuilder.entitle_or_dismiss = true;
        grantBuilder.name = name;
        grantBuilder.timedBoostType = timedBoostType;
        Msg send = new Msg.Builder().entitlementRequest(grantBuilder.build()).build();
        ServerConnection.sendWithCallback(send, new EntitleCallback(callback));
    }
    
    public void dismissEntitlement(TimedBoostType timedBoostType, EntitlementCallback callback)
    {
        EntitlementRequest.Builder dismissBuilder = new EntitlementRequest.Builder();
        // false marks a dismiss; no name is set, so only the boost type is sent to identify what
        // is dismissed.
        dismissBuilder.entitle_or_dismiss = false;
        dismissBuilder.timedBoostType = timedBoostType;
        Msg send = new Msg.Builder().entitlementRequest(dismissBuilder.build()).build();
        ServerConnection.sendWithCallback(send, new DismissCallback(callback));
    }
}
