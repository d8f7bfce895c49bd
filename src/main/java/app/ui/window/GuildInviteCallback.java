/*
 * Receives the result of a guild request made from GuildSearchWindow and reports it in a message
 * formatted with the stored guild name. On success it also queues applyAction and closes the
 * window.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

/**
 * GuildActionCallback that closes the window on success.
 *
 * <p>onResponse: shows message 1284
 * onError(errorMsg):
 *   - equals "guild members are full!" --> messageId 1285
 *   - else --> messageId 1286
 */
class GuildInviteCallback implements GuildApi.GuildActionCallback {
	final GuildSearchWindow owner;
	final String guildName;

	GuildInviteCallback(GuildSearchWindow owner, String guildName) {
		this.owner = owner;
		this.guildName = guildName;
	}

	@Override
	public void onResponse(GuildActionResponse response) {
		// Input is re-enabled and the mask hidden at the start of both paths, so the window is
		// usable again after either reply.
		WindowManager.enableEditTextAndHideMask();
		owner.pendingAction = owner.applyAction;
		owner.setClosingMode(false, true);
		MessageLog.showMessage(Messages.formatMessage(1284, guildName), Color.GREEN);
	}

	@Override
	public void onError(String error) {
		WindowManager.enableEditTextAndHideMask();
		// The error text must match exactly, including case; any other wording gets the generic
		// message, and a null error throws at this call.
		if (error.equals("guild members are full!")) {
			MessageLog.showMessage(Messages.formatMessage(1285, guildName), Color.RED);
		} else {
			MessageLog.showMessage(Messages.formatMessage(1286, guildName), Color.RED);
		}
	}
}
