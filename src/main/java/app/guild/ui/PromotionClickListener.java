/*
 * On a click, asks the menu's owner to run the promotion action and then hides the menu; it does
 * nothing when the menu has no owner.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class PromotionClickListener extends ClickHandler {
	final GuildMemberPanel.MemberActionMenu panel;

	PromotionClickListener(GuildMemberPanel.MemberActionMenu panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (this.panel.owner != null) {
			this.panel.owner.runMemberAction(GuildMemberPanel.MemberActionMenu.MemberAction.promotion);
			this.panel.hide();
		}
	}
}
