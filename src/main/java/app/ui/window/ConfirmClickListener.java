/*
 * Click handler for a confirm button that only closes its list screen, ignoring the event and
 * coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConfirmClickListener extends ClickHandler {
    final ListScreen owner;

    ConfirmClickListener(ListScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        owner.close();
    }
}
