package app.guild.ui;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class BuyDiamondClickListener extends ClickHandler
{
    final ResourceRewardView owner;

    BuyDiamondClickListener(final ResourceRewardView owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // The press feedback and sound play before the diamond check, so they happen whether or
        // not a purchase is sent.
        this.owner.paidBadge.press();
        SoundPlayer.play("audio/generic_button.ogg");
        // The resource rank is compared with the diamond count as the price. When it falls short,
        // no buy request is sent and openWindow runs instead.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.owner.resource.getRank()) {
            GameApis.itemApi.buyItem(this.owner.resource.getCode());
            if (this.owner.owner != null) {
                this.owner.owner.openAlternateWindow();
            }
        }
        else if (this.owner.owner != null) {
            this.owner.owner.openWindow();
        }
    }
}
