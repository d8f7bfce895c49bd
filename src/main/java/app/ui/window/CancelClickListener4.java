package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click listener for the cancel button — records click_no and closes the dialog.
 */
class CancelClickListener4 extends ClickHandler {
	final ConfirmDialog2 owner;

	CancelClickListener4(ConfirmDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Acts only when nothing is queued, so repeat clicks during the transition keep the first
		// recorded result.
		if (owner.pendingAction == null) {
			owner.result = ConfirmDialog2.ResultType.click_no;
			owner.pendingAction = owner.onYes;
			owner.setClosingMode(true, false);
		}
	}
}
