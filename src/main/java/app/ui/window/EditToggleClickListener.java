/*
 * Handles the edit toggle of the equipment screen: in equip mode it switches to gem actions and
 * disables the action button, but only when no gem slot is empty; otherwise it refreshes the
 * equipment list.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EditToggleClickListener extends ClickListener {
    final EquipmentScreen owner;

    EditToggleClickListener(EquipmentScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.equipMode) {
            if (!owner.hasEmptyGemSlot()) {
                owner.setGemActionMode();
                owner.actionButton.setTouchable(Touchable.disabled);
                owner.refreshGemList(false);
            }
        } else {
            owner.refreshEquipmentList();
        }
    }
}
