/*
 * Closes the owning enforcement window on each click, with no check of its state.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseClickListener7 extends ClickHandler {
	final EnforcementWindow2 owner;

	CloseClickListener7(EnforcementWindow2 window) {
		super();
		owner = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.close();
	}
}
