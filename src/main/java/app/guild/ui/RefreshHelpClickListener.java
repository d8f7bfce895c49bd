/*
 * Click handler that asks the guild help panel it was built with to refresh itself on every click.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RefreshHelpClickListener extends ClickHandler {
	final GuildHelpPanel screen;
	RefreshHelpClickListener(GuildHelpPanel helpPanel) {
		screen = helpPanel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.refresh();
	}
}
