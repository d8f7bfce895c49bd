/*
 * Click handler that plays the generic button sound when its actor is clicked; clicked does
 * nothing else.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickSoundListener extends ClickHandler {
	final CollapsibleBox owner;

	ClickSoundListener(CollapsibleBox owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
