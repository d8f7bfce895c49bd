/*
 * Click handler that, on every click, opens the window registered as wallTrainTrapsWindow for its
 * panel, cast to ResourceStoreScreen, passing true.
 */
package game.ui.building;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.input.touch.ClickHandler;
import app.ui.window.ResourceStoreScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class WallTrainTrapsClickListener extends ClickHandler {
    final BarracksPanel wall;

    WallTrainTrapsClickListener(BarracksPanel barracksPanel) {
        this.wall = barracksPanel;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        ((ResourceStoreScreen) WindowManager.getWindow(WindowType.wallTrainTrapsWindow)).openTrap(this.wall, true);
    }
}
