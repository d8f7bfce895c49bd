/*
 * Click handler on the production panel that asks the building API to spend the VIP free finish on
 * the panel's current event building.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.building.events.BuildingController;
import app.building.events.TimerManager;
import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;

class BuildClickListener extends ClickHandler {
    final ProductionPanel parent;

    BuildClickListener(ProductionPanel panel) {
        this.parent = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Both checks must pass: in any mode but build, or when a VIP instant finish is not
        // allowed, the click does nothing.
        if (this.parent.mode == TimerManager.EventType.build && BuildingController.getInstance().canInstantWithVip()) {
            GameApis.buildingApi.useVipFree(GameSync.buildingState.getEventBuildingIndex());
        }

    }
}
