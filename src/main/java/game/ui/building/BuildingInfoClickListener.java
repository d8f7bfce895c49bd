/*
 * On click, fetches the building info window from the WindowManager, casts it to BuildingPanel2
 * and shows it for the held building, with true as the second argument.
 */
package game.ui.building;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.BuildingPanel2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildingInfoClickListener extends ClickHandler {
    final BuildingActor2 building;

    BuildingInfoClickListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((BuildingPanel2) WindowManager.getWindow(WindowManager.WindowType.buildingInfoWindow)).show(building, true);
    }
}
