package game.ui.building;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.ui.window.ChoiceDialog;

/**
 * Dialog callback for a building's state prompt. Only Yes (onNo) has any effect; closing and
 * No do nothing.
 */
class BuildingStateListener extends ChoiceDialog.Callback {

    final BuildingActor2 building;

    BuildingStateListener(BuildingActor2 building) {
        this.building = building;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onNo() {
        // A building with no event tracker has nothing to cancel, so it returns before the sound
        // plays.
        app.building.BuildingController eventTracker = building.eventTracker;
        if (eventTracker == null) {
            return;
        }

        // Each of the three event types is cancelled by its own request; the building, deselected,
        // then shows its state before the task (a cancelled construction leaves its spot empty).
        switch (eventTracker.getCurrentEventType()) {
            case constructing:
                GameApis.buildingApi.cancelConstruct(eventTracker.getBuildingIndex());
                break;
            case deconstructing:
                GameApis.buildingApi.cancelDeconstruct(eventTracker.getBuildingIndex());
                break;
            case upgrading:
                GameApis.buildingApi.cancelUpgrade(eventTracker.getBuildingIndex());
                break;
        }
        building.deselect();
        eventTracker.onEventCancelled();
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override
    public void onYes() {

    }
}
