/*
 * On click, when no quest rewards are pending, starts the quest at the row's position id and then
 * redraws the owning screen's timed rows from the current timed-quest state. Without an owning
 * screen the redraw is skipped, and while rewards are pending the click does nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.city.GameSync;
import app.game.api.GameApis;
import game.data.QuestManager;
import app.input.touch.ClickHandler;

class ItemClickListener5 extends ClickHandler {
    final QuestScreen.TimedQuestRow owner;

    ItemClickListener5(final QuestScreen.TimedQuestRow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (!QuestManager.rewardsPending) {
            GameApis.questApi.startQuest(this.owner.quest.positionId);
            if (this.owner.owner != null) {
                this.owner.owner.showTimedRows(GameSync.questState.getTimedQuestDoing());
            }
        }
    }
}
