package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ButtonClickListener extends ClickHandler {
	final BattlePanel owner;

	ButtonClickListener(BattlePanel owner) {
		this.owner = owner;
	}

	/**
	 * Closes the owner on every click.
	 */
	public void clicked(InputEvent event, float x, float y) {
		this.owner.requestClose();
	}
}
