package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ButtonClickListener extends ClickHandler {
	final BattlePanel owner;

	ButtonClickListener(BattlePanel owner) {
		this.owner = owner;
	}

	/**
	 * Goes back from the owner on every click, as the back key does.
	 */
	public void clicked(InputEvent event, float x, float y) {
		this.owner.onBackPressed();
	}
}
