/*
 * Handles the server's verification answer and triggers consumption when the purchase is accepted.
 */
package app.billing;

import android.util.Log;

import app.game.api.BillingApis;

class PurchaseVerifyCallback implements BillingApis.BillingCallback
{
	final ServerPurchaseTask task;

	PurchaseVerifyCallback(ServerPurchaseTask task)
	{
		this.task = task;
	}

	@Override
	public void onFailure(String response)
	{
		Log.v("woem", "verify faile " + response);
		// Only the exact response "already verified" leads to consumption; other failures leave
		// the purchase pending.
		if(response.equals("already verified"))
			task.billing.consumeAsync();
	}

	@Override
	public void onSuccess()
	{
		Log.v("woem", "verify success ");
		task.billing.consumeAsync();
	}

}
