/*
 * Opens the honor title dialog for the TroopBoostWindow's commander entitlement, and does nothing
 * when none is set. The dialog is looked up by type and cast, so the window registered under that
 * type must be a HonorTitleDialogWindow.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Clicked — opens the honor title dialog if a commander entitlement is set.
 */
class HonorTitleClickListener extends ClickHandler {
	final TroopBoostWindow owner;

	HonorTitleClickListener(TroopBoostWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.commanderEntitlement != null) {
			((HonorTitleDialogWindow) WindowManager.getWindow(
				WindowManager.WindowType.honnorTitleDialogWindow))
				.showEntitlement(owner.commanderEntitlement);
		}
	}
}
