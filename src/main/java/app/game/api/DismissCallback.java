/*
 * Turns an entitlement dismiss reply into EntitlementCallback calls. A success goes to onSuccess;
 * otherwise the whole response goes to onFailure, so its details stay available.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.EntitlementResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class DismissCallback extends ResponseCallback
{
    DismissCallback(EntitlementApis.EntitlementCallback callback)
    {
        super();
        this.callback = callback;
    }
    
    EntitlementApis.EntitlementCallback callback;
    
    @Override
    public void onPush(Field field, Msg msg)
    {
        EntitlementResponse response = msg.entitlementResponse;
        // callback is called without a null check, so it must be non-null.
        if (response.success) callback.onSuccess();
        else { callback.onFailure(response);
        }
    }
}
