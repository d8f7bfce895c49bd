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
        // Daily quests complete only while timeUnlocked is false; alliance quests only while
        // bonusUnlocked is false.
        if(owner.daily)//daily task
        {
            if(!QuestManager.timeUnlocked)
            {
                GameApis.questApi.completeQuest(false, owner.daily, owner.quest.positionId, owner.quest.id);
                // Rewards are applied locally right after the completion request call, before the
                // screen and button update.
                QuestManager.applyRewards(owner.quest.rewards);
                if(owner.screen != null)
                {
                    owner.screen.selectTab(owner.screen.dailyTab);
                    owner.screen.refreshQuests();
                }
                owner.actionButton.markDone();
                SoundPlayer.playSound("audio/daily_quest_complete.ogg");
            }
        }
        else
        {
            if(!QuestManager.bonusUnlocked)
            {
                GameApis.questApi.completeQuest(false, owner.daily, owner.quest.positionId, owner.quest.id);
                QuestManager.applyRewards(owner.quest.rewards);
                // The alliance path only switches tabs and does not refresh the quest list.
                if(owner.screen != null) owner.screen.selectTab(owner.screen.allianceTab);
                owner.actionButton.markDone();
                SoundPlayer.playSound("audio/alliance_quest_complete.ogg");
            }
        }
    }
}
