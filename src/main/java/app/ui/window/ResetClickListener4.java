package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click listener that calls the owner's {@code showRosterPanel()}.
 */
class ResetClickListener4 extends ClickHandler {
	final GuildPanel owner;

	ResetClickListener4(GuildPanel owner) {
		this.owner = owner;
	}

	/**
	 * Switches on every click; there is no pendingAction guard here.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.showRosterPanel();
	}
}
