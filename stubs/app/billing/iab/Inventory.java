// Stand-in for the Google Play In-app Billing v3 helper's Inventory: owns no purchases.
package app.billing.iab;

import app.billing.google.util.Purchase;

public class Inventory {
    public boolean hasPurchase(String sku) {
        return false;
    }

    public Purchase getPurchase(String sku) {
        return null;
    }
}
