/*
 * Handles taps on a resource card's paid badge: if the player's diamonds reach the item's rank, it
 * requests a purchase and refreshes the shown count, else it asks the owning screen, when set, to
 * open its window.
 */
package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;
import game.data.ItemHelper;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class BuyClickListener2 extends ClickHandler {

    final ResourceBuyView view;

    BuyClickListener2(ResourceBuyView view) {
        this.view = view;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= view.resource.getRank()) {
            GameApis.itemApi.buyItem(view.resource.getCode());
            view.setAmount(ItemHelper.getItemAmount(ItemHelper.cachedCount));
        } else {
            if (view.owner != null) {
                view.owner.openWindow();
            }
        }
    }
}
