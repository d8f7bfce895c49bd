/*
 * Runs on the libGDX thread and applies a gem purchase by marking the game settings ad-free.
 */
package app.billing;

import app.patrol.GameSettings;

class GemRewardTask implements Runnable
{
	final BillingManager owner;

	GemRewardTask(BillingManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		GameSettings.markAdFree();
	}
}
