/*
 * Click handler that flips the translate setting and restyles the owner's fourth button, using
 * initButton when turning translation off and initAltButton when turning it on.
 */
package app.ui.window;

import app.patrol.GameSettings;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ToggleClickListener5 extends ClickHandler {
	final ResourceShopWindow owner;

	ToggleClickListener5(ResourceShopWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		if (GameSettings.isTranslateOn()) {
			this.owner.initButton(this.owner.fourthButton);
			GameSettings.setTranslateOn(false);
		} else {
			this.owner.initAltButton(this.owner.fourthButton);
			GameSettings.setTranslateOn(true);
		}

	}
}
