/*
 * Toggles a quest reward row between expanded and collapsed on each click and passes the row's
 * callback a signed offset for the change. Rows with up to 5 rewards move by 76 units and larger
 * rows by 126, negative when collapsing and positive when expanding.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class SlideToggleListener extends ClickHandler {
    final QuestScreen.RewardRow owner;

    SlideToggleListener(QuestScreen.RewardRow rewardRow) {
        this.owner = rewardRow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.expanded) {
            this.owner.collapse(false);
            if (this.owner.rewardCount <= 5) {
                this.owner.callback.onRowAct(-76.0f);
                return;
            } else {
                this.owner.callback.onRowAct(-126.0f);
                return;
            }
        } else {
            this.owner.expand();
            if (this.owner.rewardCount <= 5) {
                this.owner.callback.onRowAct(76.0f);
            } else {
                this.owner.callback.onRowAct(126.0f);
            }
        }
    }
}
