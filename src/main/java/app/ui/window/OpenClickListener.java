/*
 * Click listener that queues the resource store screen's refresh action and switches the screen
 * into closing mode, but only when no other action is pending.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenClickListener extends ClickListener {
	final ResourceStoreScreen window;

	OpenClickListener(ResourceStoreScreen window) {
		this.window = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Ignoring clicks while an action is pending stops a second click from replacing the
		// action already queued.
		if (this.window.pendingAction == null) {
			this.window.pendingAction = this.window.refreshAction;
			this.window.setClosingMode(false, true);
		}

	}
}
