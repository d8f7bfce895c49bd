/*
 * Click listener that turns any click on its actor into a back press on the EquipmentScreen it was
 * built with.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ForwardingClickListener extends ClickListener {
    final EquipmentScreen owner;

    ForwardingClickListener(EquipmentScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.onBackPressed();
    }
}
