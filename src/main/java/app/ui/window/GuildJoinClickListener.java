/*
 * Accepts a guild invitation: it blocks input behind the mask, copies the guild name from the
 * invitation report into a new String, and identifies the invitation to the guild API by the
 * mail's timestamp.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GameApis;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class GuildJoinClickListener extends ClickListener {
    final GuildInvitationView owner;

    GuildJoinClickListener(GuildInvitationView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        WindowManager.disableEditTextAndShowMask();
        String name = new String(owner.invitationReport.guildName);
        GameApis.guildApi.acceptInvitation(owner.mail.timeStamp, new GuildJoinCallback(this, name));
    }
}
