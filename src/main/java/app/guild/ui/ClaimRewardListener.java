/*
 * Claims a guild gift on click, but only while the card holds a gift, has an owner and has time
 * left. The request is keyed by the gift's sentTime, and the card then refreshes.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;

class ClaimRewardListener extends ClickHandler {
    final GuildGiftCard owner;

    ClaimRewardListener(GuildGiftCard owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.gift != null && owner.owner != null && owner.getRemainingMillis() > 0L) {
            GameApis.guildApi.acquireGuildGift(owner.gift.sentTime.longValue());
            owner.refresh();
        }
    }
}
