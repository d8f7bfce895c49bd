/*
 * Click handler that passes a click to the craft window's back-press handling, so the button acts
 * exactly like the back key.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseClickListener2 extends ClickHandler {

    final CraftWindow owner;

    CloseClickListener2(CraftWindow craftwindow) {
        super();
        owner = craftwindow;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.onBackPressed();
    }
}
