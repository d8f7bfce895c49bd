package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * ClickListener for the close button — closes the owner window.
 */
class CloseClickListener10 extends ClickListener {
	final TroopDetailScreen owner;

	CloseClickListener10(TroopDetailScreen owner) {
		this.owner = owner;
	}

	/**
	 * Closes on every click; there is no pendingAction check here.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.close();
	}
}
