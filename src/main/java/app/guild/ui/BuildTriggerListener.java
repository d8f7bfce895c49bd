/*
 * Click handler for a progress panel: when the panel's task is a build and the controller allows
 * an instant VIP finish, it asks the building API to apply the free VIP option to the event
 * building's index.
 */
package app.guild.ui;

import app.building.events.BuildingController;
import app.building.events.TimerManager;
import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BuildTriggerListener extends ClickHandler {
    final ProgressPanel card;

    BuildTriggerListener(ProgressPanel card) {
        this.card = card;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.card.task == TimerManager.EventType.build && BuildingController.getInstance().canInstantWithVip()) {
            GameApis.buildingApi.useVipFree(GameSync.buildingState.getEventBuildingIndex());
        }
    }
}
