/*
 * Forwards each click on the actor it is attached to into the owning search window's back
 * handling, as if back were pressed.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class GuildSearchBackListener extends ClickHandler {
    final GuildSearchWindow owner;

    GuildSearchBackListener(GuildSearchWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.onBackPressed();
    }
}
