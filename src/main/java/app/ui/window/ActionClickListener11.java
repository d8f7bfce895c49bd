/*
 * Click handler that tells the owning guild panel to show its settings panel, ignoring the event
 * and touch coordinates.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class ActionClickListener11 extends ClickHandler {
    final GuildPanel owner;

    ActionClickListener11(final GuildPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.owner.showSettingsPanel();
    }
}
