/*
 * Each click calls search on the owning CastleSearchScreen with no guard, so repeated clicks run
 * repeated searches.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ShowMenuClickListener extends ClickHandler {
    final CastleSearchScreen castleSearchScreen;

    ShowMenuClickListener(CastleSearchScreen castleSearchScreen) {
        this.castleSearchScreen = castleSearchScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.castleSearchScreen.search();
    }
}
