/*
 * On click, fetches the building upgrade window from the WindowManager, casts it to
 * BuildingUpgradeWindow and shows it for the held building, passing true.
 */
package game.ui.building;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.BuildingUpgradeWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildingUpgradeClickListener extends ClickHandler {
    final BuildingActor2 building;

    BuildingUpgradeClickListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((BuildingUpgradeWindow) WindowManager.getWindow(WindowManager.WindowType.buildingUpgradeWindow)).show(building, true);
    }
}
