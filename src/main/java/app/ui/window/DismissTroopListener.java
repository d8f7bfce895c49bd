/*
 * On click, sends the show_dismiss_troop_number action to EditTextOverlay; the owning troop detail
 * screen and the touch coordinates play no part in the handler.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;

class DismissTroopListener extends ClickHandler {
    final TroopDetailScreen owner;

    DismissTroopListener(final TroopDetailScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_dismiss_troop_number);
    }
}
