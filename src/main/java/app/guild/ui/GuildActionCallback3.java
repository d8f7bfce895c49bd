/*
 * Reports how a guild member action ended. On success and on error alike it re-enables text input,
 * hides the window mask and reloads the member list when a panel is attached. It then posts a
 * message naming the member, green for success and red for failure.
 */
package app.guild.ui;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

class GuildActionCallback3 implements GuildApi.GuildActionCallback {

    final GuildMemberPanel.MemberActionListener owner;

    GuildActionCallback3(GuildMemberPanel.MemberActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GuildActionResponse response) {
        WindowManager.enableEditTextAndHideMask();
        if (owner.panel != null) {
            owner.panel.reloadMembers();
        }
        MessageLog.showMessage(Messages.formatMessage(1297, owner.memberName), Color.GREEN);
    }

    @Override
    public void onError(String error) {
        WindowManager.enableEditTextAndHideMask();
        if (owner.panel != null) {
            owner.panel.reloadMembers();
        }
        MessageLog.showMessage(Messages.formatMessage(1298, owner.memberName), Color.RED);
    }
}
