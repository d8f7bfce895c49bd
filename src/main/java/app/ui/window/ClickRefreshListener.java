/*
 * Calls refreshLists on the owning GatherDialog for every click, wherever the click lands.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickRefreshListener extends ClickHandler {
    final GatherDialog owner;

    ClickRefreshListener(GatherDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.refreshLists();
    }
}
