package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import game.data.QuestManager;

class PositionClickListener2 extends ClickHandler {
    final QuestScreen.FractalQuestRow target;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Needs at least 10 diamonds. Otherwise the screen, if present, is told there are not
        // enough.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= 10L) {
            if (this.target.timed) {
                // The flag is set after the request, so later clicks on timed rows send nothing
                // more.
                if (!QuestManager.timeUnlocked) {
                    GameApis.questApi.requestQuest(false, this.target.timed, this.target.quest.positionId.intValue(),
                            this.target.timedStage);
                    QuestManager.timeUnlocked = true;
                    // The timed path records fractalQuestId and uses timedStage.
                    QuestManager.fractalQuestId = this.target.quest.positionId;
                    // A row without a screen still sends the request and sets the flags.
                    if (this.target.screen != null) {
                        this.target.screen.onQuestRequested();
                    }
                }
            } else if (!QuestManager.bonusUnlocked) {
                GameApis.questApi.requestQuest(false, this.target.timed, this.target.quest.positionId.intValue(),
                        this.target.bonusStage);
                QuestManager.bonusUnlocked = true;
                QuestManager.timeQuestId = this.target.quest.positionId;
                if (this.target.screen != null) {
                    this.target.screen.onQuestRequested();
                }
            }
        } else if (this.target.screen != null) {
            this.target.screen.onInsufficientDiamonds();
        }
    }

    PositionClickListener2(QuestScreen.FractalQuestRow fractalQuestRow) {
        super();
        target = fractalQuestRow;
    }
}
