/*
 * Handles a tap on a market row's paid badge: after a button sound it reads the player's diamond
 * balance and, if it covers the product's rank value, sends a purchase through the item API and
 * reloads the inventory window; otherwise it opens the talent tree.
 */
package app.guild.ui;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class BuyWithDiamondClick extends ClickHandler {
    final MarketItem row;

    BuyWithDiamondClick(MarketItem row) {
        this.row = row;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("audio/generic_button.ogg");
        long amount = GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount;
        // A balance equal to the rank is enough, so 50 diamonds against rank 50 buys.
        if (amount >= row.product.getRank()) {
            GameApis.itemApi.buyItem(row.product.getCode());
            if (row.supply != null) {
                row.supply.refreshItems();
            }
        } else if (row.supply != null) {
            row.supply.openTalentTree();
        }
    }
}
