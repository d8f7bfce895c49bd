package app.ui.window;

import app.building.events.BuildingController;
import app.city.GameSync;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

class DiamondCheckClick extends ClickListener {
    final UpgradePanel owner;

    DiamondCheckClick(UpgradePanel owner) {
        this.owner = owner;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        // The diamond amount is compared directly with getRemainingTime(). With enough diamonds,
        // the building is destroyed and closing queues detailTask, which closes its info window as
        // the timed demolish does. Otherwise closing queues refreshTask.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= owner.getRemainingTime()) {
            // Nothing happens while a close is already queued, so the demolish is never sent
            // twice.
            if (owner.pendingAction == null) {
                BuildingController.getInstance().destroyBuilding(owner.buildingData);
                UpgradePanel upgradePanel = owner;
                upgradePanel.pendingAction = upgradePanel.detailTask;
                owner.setClosingMode(true, false);
            }
        } else if (owner.pendingAction == null) {
            UpgradePanel upgradePanel2 = owner;
            upgradePanel2.pendingAction = upgradePanel2.refreshTask;
            owner.setClosingMode(true, false);
        }
    }
}
