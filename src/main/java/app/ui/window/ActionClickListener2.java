/*
 * Click handler that opens the info panel of the guild panel it was built with, on every click.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ActionClickListener2 extends ClickHandler {
	final GuildPanel panel;
	ActionClickListener2(GuildPanel panel0){
		super();
		panel = panel0;
	}
	@Override public void clicked(InputEvent event, float x, float y) {
		panel.showInfoPanel();
	}
}
