/*
 * On click, passes the row to its listener's selectEntry when one is set, then plays the button
 * sound either way.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class GuildHelpListener extends ClickHandler {

	final GuildRow row;
	GuildHelpListener(GuildRow row) {
		this.row = row;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (row.listener != null) {
			row.listener.selectEntry(row);
		}
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
