/*
 * Click handler that opens the throne-battle leaderboard window when one is registered. Then, if
 * the world screen reports it is not in the world, it centres the castle view on the player's
 * stored map coordinates.
 */
package app.city.hud;

import app.support.Point2i;
import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.input.touch.ClickHandler;
import app.ui.window.GuildRankWindow;
import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.GameApplication;

class ThroneLeaderboardButtonListener extends ClickHandler {
	final CityOverlay scene;

	ThroneLeaderboardButtonListener(CityOverlay scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GuildRankWindow window = (GuildRankWindow) WindowManager
				.getWindow(WindowManager.WindowType.throneBattleLeaderboardWindow);
		if (window != null) {
			window.open(true);
		}

		// The application listener is cast to GameApplication to reach its world screen; this
		// focus step runs even when the window lookup returned null.
		GameApplication app = (GameApplication) Gdx.app.getApplicationListener();
		WorldScreen screen = app.getWorldScreen();
		if (screen.isNotInWorld()) {
			// Both focus dimensions come from the MapCoords grid conversion of the map centre; the
			// height is reduced by a fixed 118 before use.
			float screenwidth = MapCoords.gridX(MapCoords.centerX, MapCoords.centerY);
			float screenHeight = MapCoords.gridY(MapCoords.centerX, MapCoords.centerY) - 118;
			screen.getCastleView().focusOnPoint(new Point2i(GameSync.userState.x, GameSync.userState.y), screenwidth, screenHeight);
		}
	}
}
