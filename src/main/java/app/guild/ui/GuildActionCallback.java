/*
 * Handles the result of a guild action request started from a GuildRequestButton. Either outcome
 * re-enables text input and hides the mask. On success it also closes the button owner's callback
 * if one is set and shows message 1301 with the item name in green; an error shows message 1302 in
 * red and leaves the view open.
 */
package app.guild.ui;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

class GuildActionCallback implements GuildApi.GuildActionCallback {
	
	final GuildRequestButton owner;
	final String itemName;
	
	GuildActionCallback(GuildRequestButton v, String name) {
		owner = v;
		itemName = name;
	}
	
	@Override
	public void onResponse(GuildActionResponse response) {
		WindowManager.enableEditTextAndHideMask();
		if( owner.owner.callback != null ) {
			owner.owner.callback.close();
		}
		MessageLog.showMessage(Messages.formatMessage(1301, itemName), Color.GREEN);
	}
	
	@Override
	public void onError(String text) {
		WindowManager.enableEditTextAndHideMask();
		MessageLog.showMessage(Messages.formatMessage(1302, itemName), Color.RED);
	}
	
}
