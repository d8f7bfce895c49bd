/*
 * Click handler for the watch tower's card. Subject to the level check in clicked, it fetches the
 * watch reports window from WindowManager, casts it to WatchTowerScreen and calls
 * enterPending(true, true) on it.
 */
package game.ui.building;

import app.city.hud.WindowManager;
import app.city.GameSync;
import app.input.touch.ClickHandler;
import app.ui.window.WatchTowerScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.BuildingType;

class WatchTowerClickListener extends ClickHandler {
    final WatchTowerPanel panel;

    WatchTowerClickListener(WatchTowerPanel watchTowerPanel) {
        this.panel = watchTowerPanel;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        // The reports window only opens once a watch tower exists.
        if (GameSync.buildingState.getMaxLevel(BuildingType.WatchTower) >= 1) {
            ((WatchTowerScreen) WindowManager.getWindow(WindowManager.WindowType.watchReportsWindow)).enterPending(true, true);
        }
    }
}
