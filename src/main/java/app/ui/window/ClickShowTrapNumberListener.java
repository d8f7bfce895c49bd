/*
 * Each click sends EditTextOverlay the show_train_trap_number action. The click position plays no
 * part, and nothing on the ResourceStoreScreen changes.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickShowTrapNumberListener extends ClickHandler {
    final ResourceStoreScreen owner;

    ClickShowTrapNumberListener(ResourceStoreScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_train_trap_number);
    }
}
