/*
 * On each act call made while the overlay's refreshTick flag is set, adds report and normal mail
 * into one total, shows it on the help badge, and plays a sound when the total rises.
 */
package app.city.hud;

import app.city.GameSync;
import app.city.MailState;
import app.input.touch.ScalableGroup;
import app.patrol.GameSettings;

class InboxBadgeUpdater extends ScalableGroup
{
	final CityOverlay screen;

	InboxBadgeUpdater(CityOverlay overlay)
	{
		this.screen = overlay;
	}

	@Override
	public void act(float f)
	{
		super.act(f);
		if(this.screen.refreshTick)
		{
			MailState mailState = GameSync.mailState;
			int i = (int)(mailState.reportMailCount + mailState.normalMailCount);
			// Play the inbox sound only when the count grows past the last seen value
			if(this.screen.mailCount < i)
			{
				// This method only raises mailCount, so after a drop the sound waits for a new
				// peak: totals 5, 3, 6 sound at 5 and 6.
				this.screen.mailCount = i;
				SoundPlayer.playSound("audio/inbox_received.ogg");
			}
			this.screen.helpBadge.setCount(i);
			if(i > 0) GameSettings.markMailRewarded();
		}
	}
}
