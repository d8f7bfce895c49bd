/*
 * Click handler that looks up the marches-list window from WindowManager and opens it; if the
 * lookup returns null, the click has no effect.
 */
package app.city.hud;

import app.input.touch.ClickHandler;
import app.ui.window.WatchTowerWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class MarchesListButtonListener extends ClickHandler {
	final CityOverlay scene;

	MarchesListButtonListener(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		WatchTowerWindow window = (WatchTowerWindow) WindowManager
				.getWindow(WindowManager.WindowType.marchesListWindow);
		if (window != null) {
			window.open(true);
		}
	}
}
