/*
 * Handles a tap on a supply request row's collect control and forwards supply history to the row's
 * callback. For another player's request it passes that request's own type, history and capacity.
 * For the current user's own request it uses the local resource state's supply info, with the
 * market base for the highest Marketplace level as the limit.
 */
package app.guild.ui;

import app.building.MarketplaceBuilding;
import app.city.GameSync;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.SupplyInfo;

class CollectSupplyClick extends ClickHandler {
    final SupplyRequestWidget row;

    CollectSupplyClick(SupplyRequestWidget row) {
        this.row = row;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (row.callback != null) {
            // The user's own request is recognised only by matching the requester name to the
            // logged-in user's name.
            if (!row.request.name.equals(GameSync.userState.name)) {
                SupplyInfo info = row.request.supplyInfo;
                row.callback.onGathered(info.type, info.supplyHistroy, info.capacity);
            } else {
                int marketId = GameSync.buildingState.getMaxLevel(BuildingType.Marketplace);
                long base = MarketplaceBuilding.get().getMarketBase(marketId);
                row.callback.onGathered(GameSync.resourceState.getSupplyInfo().type,
                        GameSync.resourceState.getSupplyInfo().supplyHistroy, base);
            }
        }
    }
}
