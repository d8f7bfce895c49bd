// Stand-in for the Google Play In-app Billing v3 helper (IabHelper): billing is unavailable, nothing is ever bought.
package app.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.billing.google.util.Purchase;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface BillingSetupListener {
        void onSetupFinished(IabResult result);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface InventoryQueryListener {
        void onInventoryQueried(IabResult result, Inventory inventory);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(BillingSetupListener listener) {
        listener.onSetupFinished(unavailable());
    }

    public void queryInventoryAsync(InventoryQueryListener listener) {
        listener.onInventoryQueried(unavailable(), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String payload) {
        listener.onPurchaseFinished(unavailable(), null);
    }

    public void consume(Purchase purchase, ConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, unavailable());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    private static IabResult unavailable() {
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }
}
