package game.ui.building;

import app.building.events.BuildingController;
import app.city.hud.SoundPlayer;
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
        // A building with no event tracker has nothing to refresh, so it returns before the sound
        // plays.
        app.building.BuildingController eventTracker = building.eventTracker;
        if (eventTracker == null) {
            return;
        }

        // Only these three event types refresh the controller. Any other type skips the refresh
        // but still plays the sound below.
        switch (eventTracker.getCurrentEventType()) {
            case constructing:
                BuildingController.getInstance().refresh();
                break;
            case deconstructing:
                BuildingController.getInstance().refresh();
                break;
            case upgrading:
                BuildingController.getInstance().refresh();
                break;
        }
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override
    public void onYes() {

    }
}
