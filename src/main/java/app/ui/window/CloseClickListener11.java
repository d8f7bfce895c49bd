/*
 * Click handler that only forwards each click to its GuildPanel's showMessagePanel, ignoring the
 * event and the touch coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseClickListener11 extends ClickHandler {
    final GuildPanel owner;

    CloseClickListener11(GuildPanel guildPanel) {
        this.owner = guildPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.showMessagePanel();
    }
}
