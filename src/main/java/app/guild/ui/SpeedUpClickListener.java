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
        // purchase is sent even with no callback; with one, onSelected, onBought and the row
        // refresh follow in that order.
        if (owner.fromIndex) {
            if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= ItemRegistry.getItemQuality(owner.item)) {
                GameApis.itemApi.buyItem(owner.item.getCode());
                if (owner.callback != null) {
                    owner.callback.onSelected();
                    owner.callback.onBought();
                    ItemPopup.refreshItem(owner, owner.callback.resolve(owner.item.getCode()));
                }
            } else {
                if (owner.callback != null) {
                    owner.callback.onInsufficient();
                }
            }
        }
    }
}
