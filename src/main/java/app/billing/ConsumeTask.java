/*
 * Runs on the UI thread via consumeAsync and consumes the manager's pendingPurchase, then grants
 * its reward.
 */
package app.billing;

import android.util.Log;

class ConsumeTask implements Runnable
{
	final BillingManager owner;

	ConsumeTask(BillingManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			Log.v("woem", "try consume");
			if(owner.pendingPurchase != null)
			{
				Log.v("woem", "consume");
				owner.iabHelper.consume(owner.pendingPurchase, owner.consumeListener);
				// Reads the SKU before the next line nulls pendingPurchase.
				owner.grantRewardFor(owner.pendingPurchase.getSku());
				owner.pendingPurchase = null;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
