/*
 * Passes a click on a gather row to that row's owner dialog as the row to edit. If the row has no
 * owner, the click is ignored.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class SlotClickListener2 extends ClickHandler {
    final GatherDialog.GatherRow slot;

    SlotClickListener2(GatherDialog.GatherRow gridBagLayoutPanel3x3Gather) {
        this.slot = gridBagLayoutPanel3x3Gather;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (this.slot.owner != null) {
            this.slot.owner.setEditRow(this.slot);
        }
    }
}
