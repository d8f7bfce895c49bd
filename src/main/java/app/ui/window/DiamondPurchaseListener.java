/*
 * Handles the diamond button on a timed quest row. With at least 10 Diamond, and no reward request
 * pending, it sends a reward collection request for the row's quest and has the owning screen
 * refresh its rows. With fewer, for example 9, it calls open on the owning screen instead.
 */
package app.ui.window;

import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import game.data.QuestManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class DiamondPurchaseListener extends ClickHandler
{

    DiamondPurchaseListener(QuestScreen.TimedQuestRow owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= 10)
        {
            // Clicks made while rewardsPending is set send no request.
            if (!QuestManager.rewardsPending)
            {
                GameApis.questApi.collectQuestReward(true, false, owner.quest.positionId.intValue(), owner.quest.id, owner.cleanupTask);
                // Set after the request, together with the quest position the bonus applies to; the
                // reply's cleanupTask clears them.
                QuestManager.rewardsPending = true;
                QuestManager.bonusQuestId = owner.quest.positionId;
                // The row may have no owning screen; then only the request is sent and the flags
                // are set.
                if (owner.owner != null)
                {
                    owner.owner.refreshRowStates();
                }
            }
        }
        else if (owner.owner != null)
        {
            owner.owner.open();
        }
    }

    final QuestScreen.TimedQuestRow owner;
}
