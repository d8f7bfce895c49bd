/*
 * Click handler that asks the text-edit overlay to show the user name change action; it reads
 * neither its PopupWindowScreen owner nor the click position.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ChangeNameListener extends ClickHandler {
    final PopupWindowScreen owner;

    ChangeNameListener(PopupWindowScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_user_change_name);
    }
}
