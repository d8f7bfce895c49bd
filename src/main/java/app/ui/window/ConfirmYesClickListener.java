package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click listener for the confirm button — records click_yes, notifies the
 * listener and closes the dialog.
 */
class ConfirmYesClickListener extends ClickHandler {
	final ChoiceDialog owner;

	ConfirmYesClickListener(ChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Result, queued action and the listener call are all set before closing starts, so the
		// listener sees the result already recorded.
		if (owner.pendingAction == null) {
			owner.result = ChoiceDialog.ResultType.click_yes;
			owner.pendingAction = owner.closeAction;
			owner.listener.onNo();
			owner.setClosingMode(true, false);
		}
	}
}
