/*
 * Keeps the overlay's diamond label in step with the synced diamond amount, rewriting its
 * formatted text on each act call made while the overlay's refreshTick flag is set.
 */
package app.city.hud;

import app.city.GameSync;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import com.syvalia.protobuf.ResourceInfo;

class DiamondLabelUpdater extends ScalableGroup
{
	final CityOverlay screen;

	DiamondLabelUpdater(CityOverlay overlay)
	{
		this.screen = overlay;
	}

	@Override
	public void act(float f)
	{
		super.act(f);
		if(this.screen.refreshTick)
		{
			this.screen.diamondLabel.setText(TextFormatter.formatLong(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount));
		}
	}
}
