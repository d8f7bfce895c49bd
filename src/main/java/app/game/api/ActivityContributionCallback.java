/*
 * Turns the reply to an alliance contribution request into ActivityCallback calls: a pushed reply
 * goes to onSuccess and a timeout goes to onFailure.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.ActivityActionResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class ActivityContributionCallback extends ResponseCallback
{
    ActivityContributionCallback(ActivityApis.ActivityCallback callback)
    {
        super();
        this.callback = callback;
    }
    
    ActivityApis.ActivityCallback callback;
    
    @Override
    public void onPush(Field field, Msg msg)
    {
        ActivityActionResponse response = msg.activityActionResponse;
        // The response is forwarded without checking any success flag, and callback has no null
        // check, so it must be non-null.
        callback.onSuccess(response);
    }
    
    @Override
    public void onTimeOut(Field reqField, Msg reqMsg)
    {
        super.onTimeOut(reqField, reqMsg);
        callback.onFailure();
    }
}
