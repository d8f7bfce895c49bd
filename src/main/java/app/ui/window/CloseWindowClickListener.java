/*
 * Click handler that ignores the event and its coordinates and asks the SetupScreen it was built
 * with to close.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseWindowClickListener extends ClickHandler {
    final SetupScreen owner;

    CloseWindowClickListener(SetupScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.requestClose();
    }
}
