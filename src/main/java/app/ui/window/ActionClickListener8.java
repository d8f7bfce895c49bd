/*
 * Asks the owning EquipWindow to close through its requestClose each time this handler reports a
 * click.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ActionClickListener8 extends ClickHandler {
    final EquipWindow owner;

    ActionClickListener8(EquipWindow equipWindow) {
        this.owner = equipWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.requestClose();
    }
}
