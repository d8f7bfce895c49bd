/*
 * Click handler that, once the watch tower has reached level 1 or higher, fetches the
 * watch-reports window and calls enterPending(false, true) on it. Below that level, or with no
 * window, the click does nothing.
 */
package app.city.hud;

import app.city.GameSync;
import app.input.touch.ClickHandler;
import app.ui.window.WatchTowerScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.BuildingType;

class WatchReportsButtonListener extends ClickHandler {
	final CityOverlay scene;

	WatchReportsButtonListener(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (GameSync.buildingState.getMaxLevel(BuildingType.WatchTower) >= 1) {
			WatchTowerScreen screen = (WatchTowerScreen) WindowManager
					.getWindow(WindowManager.WindowType.watchReportsWindow);
			if (screen != null) {
				screen.enterPending(false, true);
			}
		}
	}
}
