/*
 * Turns an entitlement grant reply into EntitlementCallback calls, with the same handling as
 * DismissCallback: onSuccess on success, else onFailure with the full response.
 */
package app.game.api;

import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.EntitlementResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class EntitleCallback extends ResponseCallback
{
    EntitleCallback(EntitlementApis.EntitlementCallback callback)
    {
        super();
        this.callback = callback;
    }
    
    EntitlementApis.EntitlementCallback callback;
    
    @Override
    public void onPush(Field field, Msg msg)
    {
        EntitlementResponse response = msg.entitlementResponse;
        // callback must be non-null; it is called without a check.
        if (response.success) callback.onSuccess();
        else { callback.onFailure(response);
        }
    }
}
