package app.sdk.platform.fullscreen.loader;

import android.app.Activity;

import app.fullscreen.GameInfo;
import app.fullscreen.GameLoader;

/**
 * Loads the full-screen game from the server, falling back to the cached one.
 */
public class ServerGameLoader extends GameLoader {

	public ServerGameLoader(Activity activity) {
		super(activity);
	}

	@Override
	public GameInfo loadGame() {
		String jsonStr = fetchGame();
		if (jsonStr == null) {
			jsonStr = loadCachedGame();
		}
		GameInfo game = parseGame(jsonStr);
		if (game != null) {
			saveGame(game);
		}
		return game;
	}
}
