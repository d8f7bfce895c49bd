/*
 * Clicks go to GuildInvitationView.onBackPressed, so this control behaves exactly like that view's
 * back action.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ReloadListener extends ClickListener {
    final GuildInvitationView owner;

    ReloadListener(GuildInvitationView owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.onBackPressed();
    }
}
