package app.billing;

import android.util.Log;

import app.billing.iab.IabHelper;
import app.billing.iab.IabResult;
import app.billing.iab.Inventory;
import app.billing.google.util.Purchase;

/**
 * Handles inventory results by picking the first owned product and starting its verification.
 */
final class InventoryResultListener implements IabHelper.InventoryQueryListener
{
	@Override
	public void onInventoryQueried(IabResult result, Inventory inventory)
	{
		Log.v("woem", "query inventory finished!");
		// Cleared before the failure check, so a failed query leaves no stale purchase pending.
		BillingManager.instance.pendingPurchase = null;
		if(result == null || result.isFailure())
		{
			return;
		}
		// Scans in productIds order and stops at the first owned SKU, so one query handles at most
		// one purchase.
		for(int i = 0; i < BillingManager.productIds.length; i++)
		{
			if(inventory.hasPurchase(BillingManager.productIds[i]))
			{
				Purchase purchase = inventory.getPurchase(BillingManager.productIds[i]);
				BillingManager.instance.pendingPurchase = purchase;
				BillingManager.instance.processPurchase(purchase);
				break;
			}
		}
	}
}
