/*
 * Calls refresh on the owning CastleSearchScreen each time the attached actor is clicked.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ActionClickListener6 extends ClickHandler {

    final CastleSearchScreen owner;

    ActionClickListener6(CastleSearchScreen owner) {
        this.owner = owner;
    }

    public void clicked(InputEvent event, float x, float y) {
        owner.refresh();
    }
}
