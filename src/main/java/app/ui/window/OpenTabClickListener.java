/*
 * Closes the TroopBoostWindow with closeAction queued. The pendingAction null check makes taps
 * during an ongoing close do nothing.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Queues the close action and closes the owner window.
 */
class OpenTabClickListener extends ClickHandler {
	final TroopBoostWindow owner;

	OpenTabClickListener(TroopBoostWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.pendingAction == null) {
			owner.pendingAction = owner.closeAction;
			owner.setClosingMode(false, true);
		}
	}
}
