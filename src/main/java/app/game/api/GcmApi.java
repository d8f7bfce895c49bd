/*
 * Asks the server, in a blocking postMessage call, whether a registration id is already
 * registered. The current login request is sent along with it.
 */
package app.game.api;

import app.network.ServerConnection;
import com.syvalia.protobuf.GCMActionRequest;
import com.syvalia.protobuf.Msg;

import java.io.IOException;

public class GcmApi {

    public boolean isGcmRegistered(String regId) throws IOException {
        GCMActionRequest.Builder body = new GCMActionRequest.Builder();
        body.action(GCMActionRequest.GCMAction.isRegistered);
        body.regId(regId);
        body.loginRequest(GameApis.loginApi.buildLoginRequest());

        Msg.Builder msg = new Msg.Builder();
        msg.gcmActionRequest(body.build());
        Msg r = ServerConnection.postMessage(msg.build());
        if(r == null){
            return false;
        }else{
            // The answer is read from the reply's defaultCastleInfoResponse. A null reply gives
            // false, and so does a success value that is null or false.
            Boolean s = r.defaultCastleInfoResponse.success;
            if(s!= null && s) return true;
        }
        return false;
    }
}
