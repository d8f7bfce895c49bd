/*
 * Handles the billing verification reply, which arrives as a DefaultCastleInfoResponse. On success
 * the returned castle info is applied to GameSync before the caller is told. On failure the
 * server's reason is passed on.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ProtobufClient.ResponseCallback;
import app.support.GameLog;
import com.syvalia.protobuf.DefaultCastleInfoResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class BillingVerificationCallback extends ResponseCallback
{
    BillingVerificationCallback(BillingApis.BillingCallback callback)
    {
        super();
        this.callback = callback;
    }
    
    BillingApis.BillingCallback callback;
    
    @Override
    public void onPush(Field field, Msg msg)
    {
        GameLog.info("handle billingVerification response");
        DefaultCastleInfoResponse response = msg.defaultCastleInfoResponse;
        if (response.success)
        {
            GameSync.applyCastleInfo(response.castleInfo);
            // callback may be null; both branches check it before calling.
            if (callback != null) { callback.onSuccess();
            }
        }
        else
        {
            if (callback != null) callback.onFailure(response.fail_reason);
        }
    }
}
