/*
 * Click handler that asks EditTextOverlay to show the guild search input by sending
 * show_search_guild. It ignores the event and the click position.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SearchGuildClickListener extends ClickHandler {
    final GuildSearchWindow owner;

    SearchGuildClickListener(GuildSearchWindow window) {
        owner = window;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_search_guild);
    }
}
