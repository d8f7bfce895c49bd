/*
 * Click handler that hides the GuildSearchWindow's popupMenu when one is set; while popupMenu is
 * null a click does nothing.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HideDialogListener extends ClickHandler {
    final GuildSearchWindow owner;

    HideDialogListener(GuildSearchWindow guildSearchWindow) {
        this.owner = guildSearchWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.popupMenu != null) {
            this.owner.popupMenu.hide();
        }
    }
}
