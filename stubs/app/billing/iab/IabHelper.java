// Stand-in for the Google Play In-app Billing v3 helper (IabHelper): billing is unavailable, nothing is ever bought,
// unless a test sets a purchase as made with setPurchaseMade; its receipt token "standin:<sku>:<n>" is what the
// stand-in game server verifies.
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

    static final java.util.ArrayList<String> made = new java.util.ArrayList<>();
    static int orders;

    /** The test's own call: the next purchase flow for this product is paid. */
    public static void setPurchaseMade(String sku) {
        made.add(sku);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(BillingSetupListener listener) {
        // Unavailable at once; the real helper first binds to the Play billing service.
        listener.onSetupFinished(unavailable());
    }

    public void queryInventoryAsync(InventoryQueryListener listener) {
        listener.onInventoryQueried(unavailable(), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String payload) {
        // Answers at once, without the purchase activity the real helper starts and reads back in
        // handleActivityResult.
        if (made.remove(sku)) {
            int n = ++orders;
            listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success."),
                    new Purchase(sku, activity.getPackageName(), "GPA.standin." + n, payload == null ? "" : payload, "standin:" + sku + ":" + n));
            return;
        }
        listener.onPurchaseFinished(unavailable(), null);
    }

    public void consume(Purchase purchase, ConsumeFinishedListener listener) {
        boolean paid = purchase != null && purchase.getToken() != null && purchase.getToken().startsWith("standin:");
        listener.onConsumeFinished(purchase, paid ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Success.") : unavailable());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false; the real helper returns true for its own purchase request code.
        return false;
    }

    public void dispose() {
    }

    private static IabResult unavailable() {
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }
}
