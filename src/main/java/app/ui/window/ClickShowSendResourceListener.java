/*
 * Each click sends EditTextOverlay the show_send_resource_edittext action. The click position
 * plays no part, and the SupplyRequestDialog is left untouched.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickShowSendResourceListener extends ClickHandler {
    final SupplyRequestDialog owner;

    ClickShowSendResourceListener(SupplyRequestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_send_resource_edittext);
    }
}
