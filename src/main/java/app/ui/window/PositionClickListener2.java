/*
 * Click handler for a fractal quest row. With at least 10 diamonds it sends one quest change
 * request per kind of row, sets a QuestManager flag and quest ID, and refreshes the owner's row
 * states; with fewer it opens the owner instead.
 */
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
        // Needs at least 10 diamonds. Otherwise the owner, if present, is told there are not
        // enough.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= 10L) {
            // progressTab chooses the gating flag: timeUnlocked for progress rows, bonusUnlocked
            // otherwise; once that flag is set, later clicks on that kind of row do nothing.
            if (this.target.progressTab) {
                if (!QuestManager.timeUnlocked) {
                    GameApis.questApi.changeQuest(false, this.target.progressTab, this.target.quest.positionId.intValue(),
                            this.target.hideTask);
                    // The flag is set right after sending, so a second click before any response
                    // does not send again.
                    QuestManager.timeUnlocked = true;
                    // The timed path records fractalQuestId and uses hideTask.
                    QuestManager.fractalQuestId = this.target.quest.positionId;
                    // A row without an owner still sends the request and sets the flags.
                    if (this.target.owner != null) {
                        this.target.owner.refreshRowStates();
                    }
                }
            } else if (!QuestManager.bonusUnlocked) {
                GameApis.questApi.changeQuest(false, this.target.progressTab, this.target.quest.positionId.intValue(),
                        this.target.resetTask);
                QuestManager.bonusUnlocked = true;
                // This path stores the ID in timeQuestId and sends resetTask instead.
                QuestManager.timeQuestId = this.target.quest.positionId;
                if (this.target.owner != null) {
                    this.target.owner.refreshRowStates();
                }
            }
        } else if (this.target.owner != null) {
            // For example, with 9 diamonds this is the only effect, and nothing happens at all if
            // the row has no owner.
            this.target.owner.open();
        }
    }

    PositionClickListener2(QuestScreen.FractalQuestRow fractalQuestRow) {
        super();
        target = fractalQuestRow;
    }
}
