package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;
import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class SpeedUpClickListener extends ClickHandler {
    final ItemPopup owner;

    SpeedUpClickListener(ItemPopup owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Nothing happens unless fromIndex is set. The item quality is the diamond price. The
        // purchase is sent even with no callback; with one, the owned amounts, the diamond count
        // and the row amount are refreshed in that order.
        if (owner.fromIndex) {
            if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= ItemRegistry.getItemQuality(owner.item)) {
                GameApis.itemApi.buyItem(owner.item.getCode());
                if (owner.callback != null) {
                    owner.callback.refreshOwnedAmounts();
                    owner.callback.updateDiamondCount();
                    owner.setAmount(owner.callback.getOwnedAmount(owner.item.getCode()));
                }
            } else {
                if (owner.callback != null) {
                    owner.callback.showDiamondShop();
                }
            }
        }
    }
}
