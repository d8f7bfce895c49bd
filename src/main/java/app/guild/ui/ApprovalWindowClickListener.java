/*
 * Click handler for a GuildInfoPanel. When a guild state exists it opens the approval list window
 * for the owning panel; otherwise it asks the panel's callback to close with an error.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import app.ui.window.MemberListWindow;
import app.city.GameSync;
import app.city.hud.WindowManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ApprovalWindowClickListener extends ClickHandler {
    final GuildInfoPanel owner;

    ApprovalWindowClickListener(GuildInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Without a guild the window closes with the error message instead of showing the list.
        if (!GameSync.guildState.isInitialized()) {
            if (owner.callback != null) {
                owner.callback.closeWithErrorMessage();
            }
            return;
        }
        MemberListWindow window = (MemberListWindow) WindowManager.getWindow(WindowManager.WindowType.approvalListWindow);
        // A null result from the window manager leaves the click without effect.
        if (window != null) {
            window.showFor(owner, true);
        }
    }
}
