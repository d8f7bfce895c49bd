/*
 * Click handler that, when its upgrade panel has no pending action, queues one of the panel's
 * tasks and starts closing. If the building controller is active, it queues dismissTask. Otherwise
 * it first starts the controller's timer for the panel's building data and queues detailTask.
 */
package app.ui.window;

import app.building.events.BuildingController;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TabClickListener extends ClickListener {
    final UpgradePanel owner;

    TabClickListener(UpgradePanel upgradePanel) {
        this.owner = upgradePanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (BuildingController.getInstance().isActive()) {
            // Clicks made while an action is already pending are ignored.
            if (this.owner.pendingAction == null) {
                UpgradePanel upgradePanel = this.owner;
                upgradePanel.pendingAction = upgradePanel.dismissTask;
                this.owner.setClosingMode(false, true);
            }
        } else if (this.owner.pendingAction == null) {
            BuildingController.getInstance().startTimer(this.owner.buildingData);
            UpgradePanel upgradePanel2 = this.owner;
            upgradePanel2.pendingAction = upgradePanel2.detailTask;
            this.owner.setClosingMode(true, false);
        }
    }
}
