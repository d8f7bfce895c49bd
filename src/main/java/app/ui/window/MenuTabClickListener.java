/*
 * Click handler that makes the owner's military action pending and starts closing, unless an
 * action is already pending; the button sound plays on every click.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class MenuTabClickListener extends ClickHandler {
	final StrategyPanel owner;

	MenuTabClickListener(StrategyPanel owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		if (this.owner.pendingAction == null) {
			this.owner.pendingAction = this.owner.militaryAction;
			this.owner.setClosingMode(false, true);
		}

		SoundPlayer.play("audio/generic_button.ogg");
	}
}
