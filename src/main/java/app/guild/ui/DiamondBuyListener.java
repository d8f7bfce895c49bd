package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

class DiamondBuyListener extends ClickListener {

	/** The parent to this object. */
	final GuildWindow owner;
	
	/**
	 * Constructor
	 * @param guildWindow the parent
	 */
	DiamondBuyListener(GuildWindow guildWindow) {
		owner = guildWindow;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Only the local diamond balance is checked. When it falls short, no request is sent and
		// only onFailure is called. A null selectedEvent skips both callbacks.
		if(GameSync.resourceState.getResource(ResourceInfo.ResourceType.Diamond).amount >= owner.target.getDiamondCost()) {
			GameApis.itemApi.buyItem(owner.target.getId());
			if(owner.selectedEvent != null)
				owner.selectedEvent.onSuccess();
		} else {
			if(owner.selectedEvent != null)
				owner.selectedEvent.onFailure();
		}
	}
}
