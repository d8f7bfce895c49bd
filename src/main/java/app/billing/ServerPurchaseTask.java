/*
 * Runs on the libGDX thread and sends the manager's last purchase to the billing server for
 * verification.
 */
package app.billing;

import android.util.Log;

import app.game.api.GameApis;

class ServerPurchaseTask implements Runnable
{
	final BillingManager billing;
	final String purchaseData;

	ServerPurchaseTask(BillingManager billing, String purchaseData)
	{
		this.billing = billing;
		this.purchaseData = purchaseData;
	}

	@Override
	public void run()
	{
		try
		{
			Log.v("woem", "send purchase to server = " + purchaseData);
			// Sends lastPurchase, not purchaseData; purchaseData only appears in the log line.
			GameApis.billingApi.verifyBilling(BillingManager.instance.lastPurchase, new PurchaseVerifyCallback(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
