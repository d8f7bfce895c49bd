/*
 * Click handler that toggles the mail layout through MailLayoutController and then plays the
 * generic button sound on each click.
 */
package app.city.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.android.panels.MailLayoutController;

import app.input.touch.ClickHandler;

class ButtonSoundListener extends ClickHandler {
	final CityOverlay scene;

	ButtonSoundListener(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		MailLayoutController.toggleMailLayout();
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
