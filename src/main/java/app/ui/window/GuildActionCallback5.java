/*
 * Callback for a guild action on a named item: a response shows a green message with the item
 * name, and an error shows a red message with the item name and error text.
 */
package app.ui.window;

import app.game.api.GuildApi;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

class GuildActionCallback5 implements GuildApi.GuildActionCallback {
	final CastleSearchScreen owner;
	final String itemName;

	GuildActionCallback5(CastleSearchScreen owner, String itemName) {
		this.owner = owner;
		this.itemName = itemName;
	}

	/**
	 * The response body is not read; only the success is reported.
	 */
	public void onResponse(GuildActionResponse response) {
		MessageLog.showMessage(Messages.formatMessage(2955, this.itemName), Color.GREEN);
	}

	public void onError(String error) {
		MessageLog.showMessage(Messages.formatMessage(2956, this.itemName, error), Color.RED);
	}
}
