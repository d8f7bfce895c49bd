/*
 * On a tap, opens the guild overview window in its no-guild view, skipping this when the window
 * manager returns no window; the generic button sound plays either way.
 */
package app.city.hud;

import app.input.touch.ClickHandler;
import app.ui.window.GuildPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class GuildButtonListener extends ClickHandler {
	final CityOverlay hud;

	GuildButtonListener(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener, com.badlogic.gdx.scenes.scene2d.InputListener
	public void clicked(InputEvent event, float x, float y) {
		GuildPanel g = (GuildPanel) WindowManager.getWindow(WindowManager.WindowType.guildOverviewWindow);
		if (g != null) {
			g.showNoGuild(true);
		}
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
