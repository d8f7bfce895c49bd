/*
 * Click handler for a gift card's action button: with gift and owner set, it spends diamonds to
 * acquire the gift if the balance covers the giftConfig slot value shown as the button's cost,
 * then switches the card to its item view; otherwise it calls the owner's notifyClose.
 */
package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class GiftClaimListener extends ClickHandler {
    final GuildGiftCard card;

    GiftClaimListener(GuildGiftCard owner) {
        this.card = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.card.gift != null && this.card.owner != null) {
            if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.card.giftConfig.getSlot()) {
                GameApis.guildApi.acquireGuildGiftByDiamond((long)this.card.gift.sentTime,this.card.giftConfig.getLevel());
                this.card.refresh();
            } else {
                this.card.owner.notifyClose();
            }
        }
    }
}
