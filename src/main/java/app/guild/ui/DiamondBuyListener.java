package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

class DiamondBuyListener extends ClickListener {

	/** The parent to this object. */
	final MemberRow owner;
	
	/**
	 * Constructor
	 * @param memberRow the parent
	 */
	DiamondBuyListener(MemberRow memberRow) {
		owner = memberRow;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Only the local diamond balance is checked. When it falls short, no request is sent and
		// the panel closes. A null member skips both the refresh and the close.
		if(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= owner.relic.getRank()) {
			GameApis.itemApi.buyItem(owner.relic.getCode());
			if(owner.member != null)
				owner.member.refreshItems();
		} else {
			if(owner.member != null)
				owner.member.onBackPressed();
		}
	}
}
