/*
 * On click, asks the menu's owner to copy the member name and then hides the menu; with no owner
 * set, the click is ignored.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class HideOnClickListener extends ClickHandler {
	final GuildMemberPanel.MemberActionMenu dialog;
	HideOnClickListener(GuildMemberPanel.MemberActionMenu dialog) {
		this.dialog = dialog;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (dialog.owner != null) {
			dialog.owner.copyMemberName();
			dialog.hide();
		}
	}
}
