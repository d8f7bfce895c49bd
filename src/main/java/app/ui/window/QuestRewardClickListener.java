/*
 * Claims a quest reward when its button is clicked. Both tabs follow the same steps, each gated by
 * its own QuestManager flag: send the claim, apply rewards locally, switch the screen's tab, stop
 * the button animation and play a tab-specific sound.
 */
package app.ui.window;

import game.data.QuestManager;
import app.input.touch.ClickHandler;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class QuestRewardClickListener extends ClickHandler
{
    final QuestScreen.FractalQuestRow owner;

    QuestRewardClickListener(QuestScreen.FractalQuestRow owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if(owner.progressTab)//daily task
        {
            // While timeUnlocked is true, the click does nothing.
            if(!QuestManager.timeUnlocked)
            {
                GameApis.questApi.collectQuestReward(false, owner.progressTab, owner.quest.positionId, owner.quest.id);
                // Rewards are applied right after the request call, without waiting on any reply
                // in this code.
                QuestManager.applyRewards(owner.quest.rewards);
                if(owner.owner != null)
                {
                    owner.owner.selectTab(owner.owner.tabProgress);
                    // The progress tab is selected and then reselected; the other branch only
                    // selects tabClaim.
                    owner.owner.reselectTab(owner.owner.tabProgress);
                }
                owner.claimButton.disableAnimation();
                SoundPlayer.playSound("audio/daily_quest_complete.ogg");
            }
        }
        else
        {
            // While bonusUnlocked is true, the click does nothing.
            if(!QuestManager.bonusUnlocked)
            {
                GameApis.questApi.collectQuestReward(false, owner.progressTab, owner.quest.positionId, owner.quest.id);
                QuestManager.applyRewards(owner.quest.rewards);
                if(owner.owner != null) owner.owner.selectTab(owner.owner.tabClaim);
                owner.claimButton.disableAnimation();
                SoundPlayer.playSound("audio/alliance_quest_complete.ogg");
            }
        }
    }
}
