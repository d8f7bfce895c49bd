/*
 * Each listener keeps a slot index fixed at construction, and a click selects the slot at that
 * index in CraftScreen.slots.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class SlotClickListener extends ClickHandler {

    final CraftScreen grid;

    final int index;

    SlotClickListener(CraftScreen grid, int index) {
        this.grid = grid;
        this.index = index;
    }

    public void clicked(InputEvent event, float x, float y) {
        grid.selectSlot(grid.slots[index]);
    }
}
