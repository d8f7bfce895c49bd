/*
 * Click handler that closes its throne buff screen, ignoring the event and the click coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseClickListener extends ClickHandler {
    final ThroneBuffScreen owner;

    CloseClickListener(ThroneBuffScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        owner.close();
    }
}
