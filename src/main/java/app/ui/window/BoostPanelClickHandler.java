/*
 * On click, queues the panel's refresh action and starts closing with setClosingMode(false, true);
 * a click while an action is already queued is ignored.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BoostPanelClickHandler extends ClickHandler {
	final BoostPanel owner;

	BoostPanelClickHandler(BoostPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.pendingAction != null) {
			return;
		}
		owner.pendingAction = owner.refreshAction;
		owner.setClosingMode(false, true);
	}
}
