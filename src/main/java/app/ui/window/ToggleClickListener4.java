/*
 * On click, queues ForgeWindow's closeAction and starts closing with mode (false, true); repeated
 * clicks during the close are ignored.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ToggleClickListener4 extends ClickHandler {

	final ForgeWindow owner;

	ToggleClickListener4(ForgeWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent arg0, float arg1, float arg2) {
		if (owner.pendingAction == null) {
			owner.pendingAction = owner.closeAction;
			owner.setClosingMode(false, true);
		}
	}
}
