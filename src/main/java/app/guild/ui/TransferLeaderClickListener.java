/*
 * Menu click handler that asks the menu's owner to run the transfer_leader_ship action and then
 * hides the menu; with no owner, the click does nothing and the menu stays open.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class TransferLeaderClickListener extends ClickHandler
{
    final GuildMemberPanel.MemberActionMenu dialog;

    TransferLeaderClickListener(GuildMemberPanel.MemberActionMenu dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (dialog.owner != null)
        {
            dialog.owner.runMemberAction(GuildMemberPanel.MemberActionMenu.MemberAction.transfer_leader_ship);
            dialog.hide();
        }
    }
}
