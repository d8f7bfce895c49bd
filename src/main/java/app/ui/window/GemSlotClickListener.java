/*
 * A click passes its gem slot to the slot's owner through selectGemSlot; while the slot has no
 * owner, the click does nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class GemSlotClickListener extends ClickHandler {
    final EquipmentScreen.GemSlot slot;

    GemSlotClickListener(EquipmentScreen.GemSlot slot) {
        this.slot = slot;
    }

    @Override
    public void clicked(InputEvent input1, float input2, float input3) {
        if (this.slot.owner != null) {
            this.slot.owner.selectGemSlot(this.slot);
        }
    }
}
