/*
 * Reports the end of a consume call by logging the SKU and, on success, showing a long toast on
 * the billing manager's activity.
 */
package app.billing;

import android.util.Log;
import android.widget.Toast;

import app.billing.iab.IabHelper;
import app.billing.iab.IabResult;
import app.billing.google.util.Purchase;

final class ConsumeResultListener implements IabHelper.ConsumeFinishedListener
{
	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		// Needs a non-null purchase, since its SKU is read before the result is checked.
		Log.v("woem", "consume finished! + " + purchase.getSku());
		if(result.isSuccess())
		{
			Toast.makeText(BillingManager.instance.activity, "Purchase successful. Good Luck!",
					Toast.LENGTH_LONG).show();
		}
	}
}
