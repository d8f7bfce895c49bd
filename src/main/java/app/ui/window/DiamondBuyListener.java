/*
 * Handles a diamond-payment click on a CountdownDialog by comparing the player's diamond amount
 * with the dialog's remaining time.
 */
package app.ui.window;

import app.city.GameSync;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

/**
 * The DiamondBuyListener class implements a click listener for diamond purchases.
 */
class DiamondBuyListener extends ClickHandler {

	final CountdownDialog owner;

	DiamondBuyListener(CountdownDialog owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// With 30 diamonds against a remaining time of 25, this branch runs: it refreshes the
		// request and asks the dialog to close.
		if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= owner.remainingTime()) {
			if (owner.pendingAction == null) {
				owner.request.refresh();
				owner.requestClose();
			}

		} else {
			// Only a click made while no action is pending stores cancelAction, so later clicks do
			// nothing.
			if (owner.pendingAction == null) {
				owner.pendingAction = owner.cancelAction;
				owner.setClosingMode(true, false);
			}
		}
	}
}
