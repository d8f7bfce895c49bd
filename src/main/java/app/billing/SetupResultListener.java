/*
 * Reacts to finished billing setup by querying the inventory, so owned products are picked up.
 */
package app.billing;

import android.util.Log;

import app.billing.iab.IabHelper;
import app.billing.iab.IabResult;

final class SetupResultListener implements IabHelper.BillingSetupListener
{
	@Override
	public void onSetupFinished(IabResult result)
	{
		Log.v("woem", "iabsetup finished!");
		// A null result is treated the same as success.
		if(result == null || result.isSuccess())
		{
			BillingManager.instance.iabHelper.queryInventoryAsync(BillingManager.instance.inventoryListener);
		}
	}
}
