/*
 * Forwards an activity action reply to the caller's listener. A pushed message's
 * activityActionResponse goes to onSuccess, and a timeout runs the base handling before onFailure.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.ActivityActionResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class ActivityDetailCallback extends ResponseCallback {
    final ActivityApis owner;
    final ActivityApis.ActivityCallback listener;

    ActivityDetailCallback(ActivityApis owner, ActivityApis.ActivityCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPush(Field field, Msg msg) {
        // No success flag is checked here, so the listener receives the response exactly as it
        // arrived.
        ActivityActionResponse response = msg.activityActionResponse;
        this.listener.onSuccess(response);
    }

    @Override
    public void onTimeOut(Field field, Msg msg) {
        super.onTimeOut(field, msg);
        this.listener.onFailure();
    }
}
