package game.ui.building;

import app.input.touch.ClickHandler;
import app.game.ui.control.BuildingController;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class WatchTowerPanelListener extends ClickHandler {
    final BuildingActor2 building;

    WatchTowerPanelListener(BuildingActor2 building2) {
        this.building = building2;
    }

    /**
     * Every click is forwarded to BuildingController, whichever building the listener belongs to.
     */
    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        BuildingController.getInstance().handleAction();
    }
}
