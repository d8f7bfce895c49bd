/*
 * Ignores clicks while the owner's remaining time is above zero; afterward it shows the edit-text
 * mask and asks the entitlement API to dismiss the owner's boost type.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConfirmClickListener5 extends ClickHandler {
	final HonorTitleDialogWindow owner;

	ConfirmClickListener5(HonorTitleDialogWindow window) {
		super();
		owner = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.remainingTime() > 0) {
			return;
		}
		WindowManager.disableEditTextAndShowMask();
		GameApis.entitlementApi.dismissEntitlement(owner.boostType, new TitleEntitlementCallback(this));
	}
}
