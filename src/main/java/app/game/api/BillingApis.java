/*
 * Sends a purchase to the server for verification. verifyBilling unpacks the purchase into its
 * package name, order id, payload and token. sendBillingVerification packs these with a fresh
 * login request into a BillingVerification message. BillingVerificationCallback handles the reply
 * and reports to the caller's BillingCallback.
 */
package app.game.api;

import app.network.ServerConnection;
import com.syvalia.protobuf.BillingVerification;
import com.syvalia.protobuf.Msg;

import java.io.IOException;

public class BillingApis
{
    public BillingApis() {}
    
    public void verifyBilling(app.billing.google.util.Purchase purchase, BillingCallback callback)
    {
        sendBillingVerification(purchase.getPackageName(), purchase.getOrderId(), purchase.getPayload(), purchase.getToken(), callback);
    }
    
    public static abstract interface BillingCallback
    {
        public abstract void onSuccess();
        
        public abstract void onFailure(String failReason);
    }
    
    public void sendBillingVerification(String packageName, String orderId, String payload, String token, BillingCallback callback)
    {
        Msg.Builder builder = new Msg.Builder();
        BillingVerification.Builder vBuilder = new BillingVerification.Builder();
        vBuilder.packgename(packageName);
        vBuilder.orderId(orderId);
        vBuilder.payload(payload);
        vBuilder.token(token);
        // A new login request is built for every verification and sent inside it.
        vBuilder.loginRequest(GameApis.loginApi.buildLoginRequest());
        builder.billingVerification(vBuilder.build());
        
        // The purchase is tracked before sending, so it is recorded even if sending fails.
        app.support.EventTracker.trackPurchase(orderId);
        try
        {
            // keeps the IOException catch valid for the compiler
            if (false) throw (IOException) null; ServerConnection.handleResponse(
                builder.build(), new BillingVerificationCallback(callback));
        }
        catch (IOException e) {
            // On an IOException only the trace is printed; the caller's callback is not called.
            e.printStackTrace();
        }
    }
}
