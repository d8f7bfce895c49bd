/*
 * Starts the billing purchase flow on the UI thread for one product and optional payload.
 */
package app.billing;

import android.widget.Toast;

final class PurchaseLaunchTask implements Runnable
{
	final String productId;
	final String payload;

	PurchaseLaunchTask(String productId, String payload)
	{
		this.productId = productId;
		this.payload = payload;
	}

	@Override
	public void run()
	{
		try
		{
			// Request code 123456 matches the check in BillingManager.handleActivityResult.
			BillingManager.instance.iabHelper.launchPurchaseFlow(BillingManager.instance.activity, productId, 123456,
					BillingManager.instance.purchaseListener, payload);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any launch failure is shown to the player as a short toast.
			Toast.makeText(BillingManager.instance.activity, "Purchase interrupted. If money charged, reopen the game.",
					Toast.LENGTH_SHORT).show();
		}
	}

}
