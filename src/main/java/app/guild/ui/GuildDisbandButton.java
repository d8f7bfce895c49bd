/*
 * Answers the guild-disband choice dialog. Only onNo acts: it plays a click sound, masks input,
 * and sends a disband request. That request's GuildActionCallback2 holds the current guild id for
 * its result messages.
 */
package app.guild.ui;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.ui.window.ChoiceDialog;

class GuildDisbandButton extends ChoiceDialog.Callback {

	/** Reference to the parent item. */
	final GuildInfoPanel owner;
	
	/**
	 * Constructor
	 * @param guildInfoPanel the parent
	 */
	GuildDisbandButton(GuildInfoPanel guildInfoPanel) {
		super();
		owner = guildInfoPanel;
	}

	@Override
	public void onNo() {
		SoundPlayer.play("audio/generic_button.ogg");
		WindowManager.disableEditTextAndShowMask();
		// The name is taken at the moment of the request and passed to the callback for both the
		// success and the error message.
		final String name = new String(GameSync.guildState.getGuildId());
		GameApis.guildApi.disbandGuild(new GuildActionCallback2(GuildDisbandButton.this, name));
	}

	@Override
	public void onYes() {
		// do nothing
	}

	@Override
	public void onClose() {
		// do nothing
	}

}
