/*
 * Click handler that calls openHelp on the BuildingController singleton on every click, whatever
 * the click position.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class WatchTowerPanelListener extends ClickHandler {
    final BuildingActor2 building;

    WatchTowerPanelListener(BuildingActor2 building2) {
        this.building = building2;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        BuildingController.getInstance().openHelp();
    }
}
