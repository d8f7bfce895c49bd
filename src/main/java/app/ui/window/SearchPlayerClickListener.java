/*
 * Each click sends the show_search_player action to EditTextOverlay, which then takes over showing
 * the search input.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.support.EditTextOverlay;
import app.input.touch.ClickHandler;

class SearchPlayerClickListener extends ClickHandler {
    final CastleSearchScreen screen;

    SearchPlayerClickListener(CastleSearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_search_player);
    }
}
