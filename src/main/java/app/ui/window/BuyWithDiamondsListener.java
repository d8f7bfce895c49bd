/*
 * Click handler for a building upgrade window that finishes the upgrade with diamonds. It does
 * nothing while the window reports an unmet requirement. Otherwise it compares the player's
 * diamonds with the window's computed shortfall, and either builds at once and closes the window
 * or hands off to the window's own instant-upgrade flow.
 */
package app.ui.window;

import app.building.events.BuildingController;
import app.city.GameSync;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

// слушатель кликов: мгновенное улучшение за алмазы, если их хватает
class BuyWithDiamondsListener extends ClickListener {
    final BuildingUpgradeWindow owner;

    BuyWithDiamondsListener(BuildingUpgradeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.findUnmetRequirement() != null) {
            return;
        }
        // Equal amounts pass: 100 diamonds against a shortfall of 100 builds at once, while 99
        // goes to startInstantUpgrade.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= owner.computeShortfall()) {
            BuildingController.getInstance().instantBuild(owner.cityState);
            owner.close();
            owner.upgradeButton.disable();
        } else {
            owner.startInstantUpgrade();
        }
    }
}
