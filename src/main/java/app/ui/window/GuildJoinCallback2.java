/*
 * Receives the result of a guild request from GuildSearchWindow and only reports it, leaving the
 * window open on success. Each path first re-enables text input and hides the mask, then shows a
 * green or red message formatted with the guild name.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

/**
 * GuildActionCallback that reports the result of a guild action.
 *
 * <p>onResponse: shows message 1287
 * onError: shows message 1288
 */
class GuildJoinCallback2 implements GuildApi.GuildActionCallback {
	final GuildSearchWindow owner;
	final String guildName;

	GuildJoinCallback2(GuildSearchWindow owner, String guildName) {
		this.owner = owner;
		this.guildName = guildName;
	}

	@Override
	public void onResponse(GuildActionResponse response) {
		WindowManager.enableEditTextAndHideMask();
		MessageLog.showMessage(Messages.formatMessage(1287, guildName), Color.GREEN);
	}

	@Override
	public void onError(String error) {
		WindowManager.enableEditTextAndHideMask();
		MessageLog.showMessage(Messages.formatMessage(1288, guildName), Color.RED);
	}
}
