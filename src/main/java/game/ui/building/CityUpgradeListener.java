/*
 * Click handler that spends the free VIP action on a building. It calls useVipFree only when
 * GameSync's event building index matches this building's tracker index and canInstantWithVip
 * holds; any other click does nothing.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.game.api.GameApis;
import app.city.GameSync;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CityUpgradeListener extends ClickHandler {
    final BuildingActor2 building;

    CityUpgradeListener(BuildingActor2 building2) {
        this.building = building2;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        if (GameSync.buildingState.getEventBuildingIndex() == this.building.eventTracker.getBuildingIndex() && BuildingController.getInstance().canInstantWithVip()) {
            GameApis.buildingApi.useVipFree(GameSync.buildingState.getEventBuildingIndex());
        }
    }
}
