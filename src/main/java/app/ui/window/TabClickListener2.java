/*
 * Click handler that makes the owner's tick action pending and starts closing, ignoring clicks
 * while another action is already pending.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class TabClickListener2 extends ClickHandler {
	final GatherDialog owner;

	TabClickListener2(GatherDialog owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		if (this.owner.pendingAction == null) {
			this.owner.pendingAction = this.owner.tickAction;
			this.owner.setClosingMode(false, true);
		}

	}
}
