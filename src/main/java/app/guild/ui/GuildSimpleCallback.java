/*
 * Handles the reply to a guild member action. Both outcomes re-enable text input and hide the
 * mask, then reload the member list if the listener still has a panel. Success shows a green
 * message formatted with the member's name, and an error shows a fixed red message.
 */
package app.guild.ui;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

class GuildSimpleCallback implements GuildApi.GuildActionCallback
{
    final GuildMemberPanel.MemberActionListener owner;

    GuildSimpleCallback(final GuildMemberPanel.MemberActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final GuildActionResponse guildActionResponse) {
        WindowManager.enableEditTextAndHideMask();
        if (this.owner.panel != null) {
            this.owner.panel.reloadMembers();
        }
        MessageLog.showMessage(Messages.formatMessage(1295, this.owner.memberName), Color.GREEN);
    }

    @Override
    public void onError(final String s) {
        WindowManager.enableEditTextAndHideMask();
        if (this.owner.panel != null) {
            this.owner.panel.reloadMembers();
        }
        MessageLog.showMessage(Messages.getMessage(1296), Color.RED);
    }
}
