/*
 * Closes the HeroSelectWindow on every tap, calling close() directly with no pendingAction check.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click listener that closes its owner window.
 */
class RefreshClickListener7 extends ClickHandler {
	final HeroSelectWindow owner;

	RefreshClickListener7(HeroSelectWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.close();
	}
}
