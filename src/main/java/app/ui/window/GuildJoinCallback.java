/*
 * Reports the result of accepting a guild invitation in the shared ok popup, titled and worded per
 * result. On either outcome it then disables the accept and reject buttons, so the invitation
 * cannot be answered there again.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import app.i18n.Messages;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvalia.protobuf.GuildActionResponse;

class GuildJoinCallback implements GuildApi.GuildActionCallback {
    final GuildJoinClickListener outer;
    final String name;

    GuildJoinCallback(GuildJoinClickListener outer, String name) {
        this.outer = outer;
        this.name = name;
    }

    @Override
    public void onResponse(GuildActionResponse response) {
        WindowManager.enableEditTextAndHideMask();
        // The ok popup is fetched from the window manager and reused, so its title and message are
        // set before it opens.
        MessagePopup popup = (MessagePopup)WindowManager.getWindow(WindowManager.WindowType.okWindow);
        popup.setTitle(Messages.getMessage(2952));
        popup.setMessage(Messages.formatMessage(1284, name));
        popup.open(true);
        outer.owner.acceptButton.setTouchable(Touchable.disabled);
        outer.owner.rejectButton.setTouchable(Touchable.disabled);
    }

    @Override
    public void onError(String msg) {
        WindowManager.enableEditTextAndHideMask();
        MessagePopup popup = (MessagePopup)WindowManager.getWindow(WindowManager.WindowType.okWindow);
        popup.setTitle(Messages.getMessage(2951));
        // Only the exact server text for a full guild gets message 1285; any other error text is
        // shown inside message 2961 with the guild name.
        if (msg.equals("guild members are full!")) {
            popup.setMessage(Messages.formatMessage(1285, name));
        } else {
            popup.setMessage(Messages.formatMessage(2961, name, msg));
        }
        popup.open(true);
        outer.owner.acceptButton.setTouchable(Touchable.disabled);
        outer.owner.rejectButton.setTouchable(Touchable.disabled);
    }
}
