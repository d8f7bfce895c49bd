/*
 * Passes an activity action request's result to an ActivityCallback. A pushed reply has its
 * ActivityActionResponse taken from the Msg and handed to onSuccess. A timeout first runs the base
 * ResponseCallback timeout handling.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.ActivityActionResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class ActivityLeaderBoardCallback extends ResponseCallback {
    final ActivityApis owner;
    final ActivityApis.ActivityCallback listener;

    ActivityLeaderBoardCallback(ActivityApis owner, ActivityApis.ActivityCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPush(Field field, Msg msg) {
        // Every response goes to onSuccess, even one reporting failure. onFailure is called only
        // after a timeout.
        ActivityActionResponse response = msg.activityActionResponse;
        this.listener.onSuccess(response);
    }

    @Override
    public void onTimeOut(Field field, Msg msg) {
        // The base timeout handling finishes before the listener hears of the failure.
        super.onTimeOut(field, msg);
        this.listener.onFailure();
    }
}
