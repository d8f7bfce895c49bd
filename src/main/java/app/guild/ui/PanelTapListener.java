/*
 * Works like PanelClickListener with the same guard, but when the guild state is initialized it
 * opens the message view instead of settings; with no callback set, a click has no effect.
 */
package app.guild.ui;

import app.city.GameSync;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class PanelTapListener extends ClickHandler {
	
	final GuildInfoPanel owner;
	
	PanelTapListener(GuildInfoPanel v) {
		owner = v;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if( !GameSync.guildState.isInitialized() && owner.callback != null ) {
			owner.callback.closeWithErrorMessage();
			return;
		}
		if( owner.callback != null ) {
			owner.callback.openMessageView();
		}
	}
	
}
