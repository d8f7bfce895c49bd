/*
 * Forwards each click to the owning GuildPanel to hide its guild comment, ignoring the event and
 * the click position.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ShowPanelClickListener extends ClickHandler {
	final GuildPanel owner;

	ShowPanelClickListener(GuildPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.hideGuildComment();
	}
}
