/*
 * Click handler that asks the popup menu's current owner to join a guild; clicks do nothing while
 * the menu has no owner.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HolderClickListener extends ClickHandler {
	final GuildSearchWindow.GuildPopupMenu holder;
	HolderClickListener(GuildSearchWindow.GuildPopupMenu holder0){
		super();
		holder = holder0;
	}
	@Override public void clicked(InputEvent event, float x, float y) {
		if (holder.owner!=null) holder.owner.joinGuild();
	}
}
