/*
 * Click handler that collects the login gift through the API, drops the army button from the
 * overlay's slot actors and hides it at once, then fills and opens the OK popup with two fixed
 * message entries.
 */
package app.city.hud;

import app.game.api.GameApis;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.ui.window.MessagePopup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class OkWindowButtonListener extends ClickHandler {
	final CityOverlay scene;

	OkWindowButtonListener(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameApis.loginGiftApi.collectLoginGift();

		scene.slotActors.removeValue(scene.armyButton, true);
		scene.armyButton.setVisible(false);
		MessagePopup okWindow = (MessagePopup) WindowManager
				.getWindow(WindowManager.WindowType.okWindow);
		// The popup is filled and opened only if WindowManager returns it; the gift collection and
		// button removal above happen either way.
		if (okWindow != null) {
			okWindow.setTitle(Messages.getMessage(2769));
			okWindow.setMessage(Messages.getMessage(2770));
			okWindow.open(true);
		}
	}
}
