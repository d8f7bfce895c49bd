/*
 * Handles a tap on a building: when its collection icon is active, it requests the collection,
 * hides the icon, records the time and plays a sound.
 */
package app.ui.building;

import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ScreenTapListener extends ClickHandler {
    final BuildingWidget host;

    ScreenTapListener(BuildingWidget host) {
        super();
        this.host = host;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        BuildingWidget buildingZone = this.host;
        // The state is refreshed first so that isActive reflects it at the moment of the tap.
        buildingZone.updateState();

        if (!buildingZone.icon.isActive()) {
            return;
        }

        GameApis.buildingApi.collectResource(buildingZone.building.getBuildingIndex(), new ScorePopupListener(this));

        // The icon hides right after the request call, without waiting for ScorePopupListener.
        buildingZone.hideIcon();
        buildingZone.lastCollectTime = System.currentTimeMillis();
        buildingZone.playReceiveSound();
    }
}
