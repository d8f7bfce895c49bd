package game.ui.building;

import app.game.api.GameApis;
import app.city.BuildingCostCalculator;
import app.input.touch.ClickHandler;
import app.game.ui.control.BuildingController;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CityUpgradeListener extends ClickHandler {
    final BuildingActor2 building;

    CityUpgradeListener(BuildingActor2 building2) {
        this.building = building2;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        if (BuildingCostCalculator.buildings.getCurrentBuildingIndex() == this.building.eventTracker.getBuildingIndex() && BuildingController.getInstance().isCancelAvailable()) {
            GameApis.buildingApi.sendBuildingRequest(BuildingCostCalculator.buildings.getCurrentBuildingIndex());
        }
    }
}
