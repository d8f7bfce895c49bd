/*
 * Handles the reply to a guild title change for the member held by the owning listener. Both
 * outcomes re-enable text input, hide the mask and reload the panel's members when a panel exists.
 * Failure shows a fixed red message.
 */
package app.guild.ui;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import game.data.GuildText;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;
import com.syvalia.protobuf.GuildTitle;

class GuildTitleAltCallback implements GuildApi.GuildActionCallback
{
    final GuildMemberPanel.MemberActionListener owner;

    GuildTitleAltCallback(final GuildMemberPanel.MemberActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final GuildActionResponse response) {
        WindowManager.enableEditTextAndHideMask();
        if (this.owner.panel != null) {
            this.owner.panel.reloadMembers();
        }
        // The new title named in the message is computed locally from the title stored on the
        // listener, not read from the response. When there is no demotion target, no success
        // message appears.
        final GuildTitle demotionTarget = GuildText.getDemotionTarget(this.owner.memberTitle);
        if (demotionTarget != null) {
            final CharSequence titleText = GuildText.getGuildTitleText(demotionTarget);
            MessageLog.showMessage(Messages.formatMessage(1293, this.owner.memberName, titleText), Color.GREEN);
        }
    }

    @Override
    public void onError(final String errorMessage) {
        WindowManager.enableEditTextAndHideMask();
        if (this.owner.panel != null) {
            this.owner.panel.reloadMembers();
        }
        MessageLog.showMessage(Messages.getMessage(1294), Color.RED);
    }
}
