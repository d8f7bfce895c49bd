/*
 * Routes a guild button tap by guild state. With an initialized guild, it shows the guild overview
 * window; otherwise it opens the join guild search window. The button sound plays in both cases,
 * even when the window manager returns no window.
 */
package app.city.hud;

import app.city.GameSync;
import app.input.touch.ClickHandler;
import app.ui.window.GuildPanel;
import app.ui.window.GuildSearchWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class GuildOrJoinButtonListener extends ClickHandler {
	final CityOverlay hud;

	GuildOrJoinButtonListener(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener, com.badlogic.gdx.scenes.scene2d.InputListener
	public void clicked(InputEvent event, float x, float y) {
		// An uninitialized guild state leads to the search window rather than the overview.
		if (GameSync.guildState.isInitialized()) {
			GuildPanel guildPanel = (GuildPanel) WindowManager.getWindow(WindowManager.WindowType.guildOverviewWindow);
			if (guildPanel != null) {
				guildPanel.showGuild(null, true);
			}
		} else {
			GuildSearchWindow guildSearchWindow = (GuildSearchWindow) WindowManager.getWindow(WindowManager.WindowType.joinGuildWindow);
			if (guildSearchWindow != null) {
				guildSearchWindow.open(true);
			}
		}
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
