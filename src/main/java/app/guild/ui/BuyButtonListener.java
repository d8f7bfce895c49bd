/*
 * Handles a click on the resource detail view's paid badge. It buys the shown resource with
 * diamonds when the player holds at least its rank in diamonds; otherwise it opens the owner's
 * info panel, if one is set.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;
import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import game.data.ItemHelper;

class BuyButtonListener extends ClickHandler {
    final ResourceDetailView owner;

    BuyButtonListener(ResourceDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // 当前钻石数量
        long diamonds = GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount;
        // getRank() is the price shown on the paid badge, and an exact match is enough: 30
        // diamonds buys an item of rank 30.
        if (diamonds >= owner.resource.getRank()) {  // 钻石足够时用钻石购买
            GameApis.itemApi.buyItem(owner.resource.getCode());  // 发送服务器消息
            owner.setAmount(ItemHelper.getSelectedItemAmount());  // 刷新数量显示
        } else if (owner.panel != null) {
            owner.panel.showInfo();
        }
    }
}
