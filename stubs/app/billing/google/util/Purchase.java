// Stand-in for the Google Play In-app Billing v3 helper's Purchase record.
package app.billing.google.util;

/**
 * Takes fields directly; the v3 helper's Purchase parses them from purchase JSON.
 */
public class Purchase {
    String sku;
    String packageName;
    String orderId;
    String payload;
    String token;

    public Purchase(String sku, String packageName, String orderId, String payload, String token) {
        this.sku = sku;
        this.packageName = packageName;
        this.orderId = orderId;
        this.payload = payload;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayload() {
        return payload;
    }

    public String getToken() {
        return token;
    }
}
