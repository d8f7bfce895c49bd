/*
 * Forwards a click on a boost panel's button to the panel's screen as a selection of its boost
 * record, then plays the button sound.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BoostActionListener extends ClickHandler {
	final BoostPanel owner;
	BoostActionListener(BoostPanel panel) {
		owner = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.listener != null) {
			owner.listener.selectBoost(owner.guildHelp);
		}
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
