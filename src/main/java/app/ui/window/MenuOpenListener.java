/*
 * Lets the base ClickHandler process the click first, then asks the running game activity to run
 * its UI-thread task.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.BaseGameActivity;

/**
 * The MenuOpenListener class forwards the click to the game activity.
 */
class MenuOpenListener extends ClickHandler {

	final ResourceShopWindow owner;

	MenuOpenListener(ResourceShopWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Gdx.app must be a BaseGameActivity on the next line, or the cast throws
		// ClassCastException.
		super.clicked(event, x, y);
		((BaseGameActivity) Gdx.app).runOnUiThreadTask();
	}
}
