/*
 * Closes the GunCraftWindow given at construction each time a click reaches this handler.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The CloseClickListener5 class closes the current window.
 */
class CloseClickListener5 extends ClickHandler {

	final GunCraftWindow owner;

	CloseClickListener5(GunCraftWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Runs on every click, with no check of the window's current state.
		owner.close();
	}
}
