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
        // The button's own click sound is muted and this sound plays before the diamond check, so
        // it plays whether or not a purchase is sent.
        this.owner.paidBadge.disable();
        SoundPlayer.play("audio/generic_button.ogg");
        // The resource rank is compared with the diamond count as the price. When it falls short,
        // no buy request is sent and showDetails runs instead.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.owner.resource.getRank()) {
            GameApis.itemApi.buyItem(this.owner.resource.getCode());
            if (this.owner.owner != null) {
                this.owner.owner.onBackPressed();
            }
        }
        else if (this.owner.owner != null) {
            this.owner.owner.showDetails();
        }
    }
}
