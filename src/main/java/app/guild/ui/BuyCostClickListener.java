/*
 * Click handler for the buy badge of a resource detail dialog. If the player's diamond count is at
 * least the resource's rank, it sends a buy request for the resource code and resets the dialog's
 * amount from ItemHelper. Otherwise it asks the owning screen, if there is one, to open its
 * window.
 */
package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;
import game.data.ItemHelper;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class BuyCostClickListener extends ClickHandler
{
    final ResourceDetailDialog owner;

    BuyCostClickListener(final ResourceDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.owner.resource.getRank()) {
            GameApis.itemApi.buyItem(this.owner.resource.getCode());
            this.owner.setAmount(ItemHelper.getItemAmount(ItemHelper.maxCount));
        }
        else if (this.owner.owner != null) {
            this.owner.owner.openWindow();
        }
    }
}
