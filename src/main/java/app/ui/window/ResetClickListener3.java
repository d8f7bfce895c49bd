/*
 * Click handler that starts closing a guild rank window with its refreshAction queued as
 * pendingAction. If an action is already pending it does nothing, so repeated clicks queue only
 * one.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class ResetClickListener3 extends ClickHandler {
    final GuildRankWindow owner;

    ResetClickListener3(GuildRankWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.pendingAction == null) {
            this.owner.pendingAction = this.owner.refreshAction;
            this.owner.setClosingMode(false, true);
        }
    }
}
