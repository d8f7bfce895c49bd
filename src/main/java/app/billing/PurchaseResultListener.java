/*
 * Handles the end of a purchase flow and hands the purchase on for verification.
 */
package app.billing;

import android.util.Log;

import app.billing.iab.IabHelper;
import app.billing.iab.IabResult;
import app.billing.google.util.Purchase;

final class PurchaseResultListener implements IabHelper.PurchaseFinishedListener
{
	@Override
	public void onPurchaseFinished(IabResult result, Purchase purchase)
	{
		Log.v("woem", "purchase finished!");
		// A null result counts as success, and a null purchase then makes processPurchase return
		// false.
		if(result != null && result.isFailure())
		{
			Log.v("woem", "purchase failed!");
		}
		else
		{
			Log.v("woem", "purchase success!");
			BillingManager.instance.pendingPurchase = purchase;
			BillingManager.instance.processPurchase(purchase);
		}
	}
}
