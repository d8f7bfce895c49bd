/*
 * Claims a reward. The button's touch is disabled first so a second tap cannot repeat the claim;
 * then a sound plays and the window's close request is made.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class ClaimRewardListener extends ClickHandler
{

    ClaimRewardListener(ItemListWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        owner.actionButton.setTouchable(Touchable.disabled);
        SoundPlayer.play("audio/claim_quest_reward.ogg");
        owner.requestClose();
    }

    final ItemListWindow owner;
}
