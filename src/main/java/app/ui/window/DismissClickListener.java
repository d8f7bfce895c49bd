/*
 * Closes the TimedBoostWindow given at construction each time a click reaches this handler.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The DismissClickListener class closes the current window.
 */
class DismissClickListener extends ClickHandler {

	final TimedBoostWindow owner;

	DismissClickListener(TimedBoostWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Closes on every click, with no check of the window's state.
		owner.close();
	}
}
