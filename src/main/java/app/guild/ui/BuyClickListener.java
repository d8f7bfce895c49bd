package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

/**
 * Listener for the diamond purchase button that buys the relic if the player
 * has enough diamonds, otherwise notifies the panel.
 */
class BuyClickListener extends ClickListener {
    final TroopDetailView owner;

    BuyClickListener(TroopDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The relic's rank is the diamond price, the same number bind puts on the paid badge.
        // After a purchase the panel reloads its items; without enough diamonds the panel is
        // hidden. A null request, as after reset, skips both panel updates.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount
                >= owner.building.getRank()) {
            GameApis.itemApi.buyItem(owner.building.getCode());
            if (owner.request != null) {
                owner.request.reloadItems();
            }
        } else if (owner.request != null) {
            owner.request.close();
        }
    }
}
