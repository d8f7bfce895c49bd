/*
 * Requests activity rankings from the server. Each fetch method builds an ActivityActionRequest
 * with a request type and a starting offset, wraps it in a Msg and sends it with a new response
 * callback object. The caller's ActivityCallback is handed to that object, so results arrive
 * asynchronously rather than as return values.
 */
package app.game.api;

import app.network.ServerConnection;
import com.syvalia.protobuf.ActivityActionRequest;
import com.syvalia.protobuf.ActivityActionResponse;
import com.syvalia.protobuf.Msg;

public class ActivityApis
{
    /**
     * Passed to each fetch method; onSuccess gets the raw response and onFailure carries no
     * details.
     */
    public interface ActivityCallback
    {
        void onFailure();
        
        void onSuccess(ActivityActionResponse activityactionresponse);
    }
    
    public ActivityApis() {}
    
    public void fetchAllianceContribution(int fromRank, ActivityCallback cb)
    {
        Msg.Builder msgBuilder = new Msg.Builder();
        ActivityActionRequest.Builder builder = new ActivityActionRequest.Builder();
        // fromRank is sent unchanged as the offset field, with no range check here.
        builder.type(ActivityActionRequest.ActivityActionRequestType.allianceContribution)
            .offset(fromRank);
        msgBuilder.activityActionRequest(builder.build());
        
        ServerConnection.sendWithCallback(msgBuilder.build(), new ActivityContributionCallback(cb));
    }
    
    public void fetchLeaderBoard(int fromRank, ActivityCallback cb)
    {
        Msg.Builder msgBuilder = new Msg.Builder();
        ActivityActionRequest.Builder builder = new ActivityActionRequest.Builder();
        builder.type(ActivityActionRequest.ActivityActionRequestType.leaderBoard)
            .offset(fromRank);
        msgBuilder.activityActionRequest(builder.build());
        
        // Unlike the contribution request, this callback also receives this ActivityApis instance.
        ServerConnection.sendWithCallback(
            msgBuilder.build(), new ActivityLeaderBoardCallback(this, cb));
    }
    
    public void fetchPersonalScore(int fromRank, ActivityCallback cb)
    {
        Msg.Builder msgBuilder = new Msg.Builder();
        ActivityActionRequest.Builder builder = new ActivityActionRequest.Builder();
        builder.type(ActivityActionRequest.ActivityActionRequestType.personalOrAllianceScore)
            .offset(fromRank);
        msgBuilder.activityActionRequest(builder.build());
        
        // The personal or alliance score reply is routed through ActivityDetailCallback, which
        // also receives this instance.
        ServerConnection.sendWithCallback(msgBuilder.build(), new ActivityDetailCallback(this, cb));
    }
}
