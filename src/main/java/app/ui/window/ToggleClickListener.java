/*
 * Click handler for a GuildSearchWindow. If no action is pending, it stores the owner's
 * rejectAction as pending and calls setClosingMode(false, true); further clicks are ignored while
 * an action is pending.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ToggleClickListener extends ClickHandler {
    final GuildSearchWindow owner;

    ToggleClickListener(GuildSearchWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.pendingAction == null) {
            this.owner.pendingAction = this.owner.rejectAction;
            this.owner.setClosingMode(false, true);
        }
    }
}
