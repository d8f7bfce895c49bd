/*
 * Click handler for the resource shop that runs the base click handling and then pauses the game
 * through the platform activity.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;
import com.syvalia.zombie.BaseGameActivity;

class ExitClickListener2
extends ClickHandler {
	final ResourceShopWindow owner;

	ExitClickListener2(ResourceShopWindow resourceShopWindow) {
		this.owner = resourceShopWindow;
	}

	@Override
	public void clicked(InputEvent inputEvent, float x, float y) {
		// Base handling runs first; the cast that follows requires Gdx.app to be a
		// BaseGameActivity.
		super.clicked(inputEvent, x, y);
		((BaseGameActivity)Gdx.app).pauseGame();
	}
}
