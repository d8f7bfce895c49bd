/*
 * On click, fetches the speed-up window from the WindowManager, casts it to ProductionPanel and
 * calls openDefault(true), passing in no building or click data.
 */
package game.ui.building;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.ProductionPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SpeedUpClickListener extends ClickHandler {
    final BuildingActor2 building;

    SpeedUpClickListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((ProductionPanel) WindowManager.getWindow(WindowManager.WindowType.speedUpWindow)).openDefault(true);
    }
}
