package app.guild.ui;

import app.game.api.GuildApi;
import app.city.hud.WindowManager;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

class GuildActionCallback2 implements GuildApi.GuildActionCallback {
	/** Reference to the parent object. */
	final GuildDisbandButton owner;
	final String guildName;
	
	/**
	 * Constructor
	 * @param disbandButton the parent
	 * @param s the name for the guild
	 */
	GuildActionCallback2(GuildDisbandButton disbandButton, String s) {
		super();
		owner = disbandButton;
		guildName = s;
	}

	@Override
	public void onResponse(GuildActionResponse msg) {
		// Both paths hide the mask that GuildDisbandButton.onNo showed before sending.
		WindowManager.enableEditTextAndHideMask();
		// Only a successful response closes the GuildInfoPanel's callback window. Nothing is
		// closed when that callback is null.
		if(owner.owner.callback != null)
			owner.owner.callback.close();
		// The message uses the name captured when the request was sent, not the current guild
		// state.
		MessageLog.showMessage(Messages.formatMessage(1299, guildName), Color.GREEN);
	}

	@Override
	public void onError(String tag) {
		WindowManager.enableEditTextAndHideMask();
		MessageLog.showMessage(Messages.formatMessage(1300, guildName), Color.RED);
	}
}
