/*
 * Answers the leave-guild choice dialog. Only onNo acts: it masks input and sends a quit request
 * carrying a GuildActionCallback built from this button and the current guild id.
 */
package app.guild.ui;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.ui.window.ChoiceDialog;

class GuildRequestButton extends ChoiceDialog.Callback {

	/** Reference to the parent object. */
	final GuildInfoPanel owner;
	
	/**
	 * Constructor
	 * @param guildInfoPanel the parent
	 */
	GuildRequestButton(GuildInfoPanel guildInfoPanel) {
		super();
		owner = guildInfoPanel;
	}

	@Override
	public void onNo() {
		WindowManager.disableEditTextAndShowMask();
		final String name = new String(GameSync.guildState.getGuildId());
		// The click sound plays after the quit request has been handed off.
		GameApis.guildApi.quitGuild(new GuildActionCallback(GuildRequestButton.this, name));
		SoundPlayer.play("audio/generic_button.ogg");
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
