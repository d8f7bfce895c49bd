/*
 * Click handler kept by a TroopPanel. Each click sends EditTextOverlay the show_heal_troops_amount
 * action.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HealTroopsClickListener extends ClickHandler {
    final TroopPanel owner;

    HealTroopsClickListener(TroopPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_heal_troops_amount);
    }
}
