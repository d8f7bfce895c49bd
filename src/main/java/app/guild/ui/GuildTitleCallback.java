/*
 * Handles the reply to a guild title change for the listener's member. Each outcome first unmasks
 * the UI and reloads the members if a panel is attached. An error then shows a fixed red message.
 */
package app.guild.ui;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import game.data.GuildText;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;
import com.syvalia.protobuf.GuildTitle;

class GuildTitleCallback implements GuildApi.GuildActionCallback
{
    final GuildMemberPanel.MemberActionListener owner;

    GuildTitleCallback(final GuildMemberPanel.MemberActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final GuildActionResponse response) {
        WindowManager.enableEditTextAndHideMask();
        if (this.owner.panel != null) {
            this.owner.panel.reloadMembers();
        }
        // The success text names the promotion target computed from the listener's stored title,
        // not a title taken from the response. A null target means no message is shown at all.
        final GuildTitle target = GuildText.getPromotionTarget(this.owner.memberTitle);
        if (target != null) {
            final CharSequence titleText = GuildText.getGuildTitleText(target);
            MessageLog.showMessage(Messages.formatMessage(1291, this.owner.memberName, titleText), Color.GREEN);
        }
    }

    @Override
    public void onError(final String errorMessage) {
        WindowManager.enableEditTextAndHideMask();
        if (this.owner.panel != null) {
            this.owner.panel.reloadMembers();
        }
        MessageLog.showMessage(Messages.getMessage(1292), Color.RED);
    }
}
