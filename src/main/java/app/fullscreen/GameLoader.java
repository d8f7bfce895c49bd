/*
 * Base for game loaders: subclasses supply loadGame and build it from the helpers here. fetchGame
 * queries the server with the click flag, device details and installed games. It returns the game
 * JSON text, the server's all-installed message, or null. parseGame turns game JSON into a
 * GameInfo, filling in defaults. saveGame, loadCachedGame and clearCache keep one game as JSON
 * under the fullscreen preference key, and saveGame writes the same keys that parseGame reads.
 */
package app.fullscreen;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.platform.Analytics;
import app.sdk.platform.network.HttpHelper;
import app.storage.PrefsHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameLoader {
	
	public GameLoader(Activity activity) {
		this.activity = activity;
	}
	
	protected Activity activity;

	public abstract GameInfo loadGame();

	protected GameInfo parseGame(String jsonStr) {
		GameInfo game = null;

		if (jsonStr != null) {
			Log.i("getFullScreenGame", jsonStr);
			try {
				JSONObject gameObject = new JSONObject(jsonStr);
				game = new GameInfo();
				game.packageName = gameObject.getString("package");
				game.imageUrl = gameObject.getString("image");
				// Optional fields default to index 0, times 1, entiretimes 0 and lastmodified now;
				// a missing package or image throws, and the result is null.
				game.index = gameObject.has("index") ? gameObject.getInt("index") : 0;
				game.times = gameObject.has("times") ? gameObject.getInt("times") : 1;
				game.entireTimes = gameObject.has("entiretimes") ? gameObject.getInt("entiretimes") : 0;
				game.lastModified = gameObject.has("lastmodified") ? gameObject.getLong("lastmodified") : System
						.currentTimeMillis();
			} catch (JSONException e) {
				Log.e("getFullScreenGame", e.getMessage());
				e.printStackTrace();
				game = null;
			}
		}
		return game;
	}
	
	protected String fetchGame() {
		PrefsHelper prefs = PrefsHelper.getInstance(activity);
		// This is the flag the full-screen views set when the store region is touched; if it is
		// absent, 0 is sent.
		boolean hasClicked = prefs.contains("hasclicked") ? prefs.getBoolean("hasclicked") : false;
		
		String baseUrl = "https://feature.server.example/feature_server/fullScreen/get.php";

		// http request parameters
		List<NameValuePair> queryList = new ArrayList<NameValuePair>();
		queryList.add(new BasicNameValuePair("clicked", hasClicked ? "1" : "0"));
		queryList.add(new BasicNameValuePair("deviceId", Analytics.getDeviceId()));
		queryList.add(new BasicNameValuePair("language", Analytics.getLanguage()));
		queryList.add(new BasicNameValuePair("locale", Analytics.getLocale()));
		queryList.add(new BasicNameValuePair("sysversion", Analytics.getSystemVersion()));

		// installed packages list
		String installed = Analytics.getInstalledGames();
		queryList.add(new BasicNameValuePair("installedGames", installed));

		NameValuePair[] params = new NameValuePair[queryList.size()];
		String responseStr = HttpHelper.get(baseUrl, queryList.toArray(params));
		Log.i("FullScreen", "game json str: " + responseStr);

		if (responseStr == null) return null;

		try {
			JSONObject jobject = new JSONObject(responseStr);
			int retcode = jobject.getInt("retcode");
			// A negative retcode logs the server message and returns null. A missing retcode or
			// message throws, which also gives null.
			if (retcode < 0) {
				String retMessage = jobject.getString("message");
				Log.e("FullScreen", retMessage);
				return null;
			} else {
				String msg = jobject.getString("message");
				// This message is returned as it stands. It is not a JSON object, so passing it to
				// parseGame yields null.
				if (msg.equals("you have installed all fs games.")) return msg;
				else return jobject.getJSONObject("game").toString();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	protected String loadCachedGame() {
		PrefsHelper prefs = PrefsHelper.getInstance(activity);
		String jsonStr = null;
		if (prefs.contains("fullscreen")) {
			jsonStr = prefs.getString("fullscreen");
			Log.i("getFullScreenGame", "from SharedPreferences");
		}
		return jsonStr;
	}
	
	protected void saveGame(GameInfo game) {
		JSONObject gameObject = new JSONObject();
		String jsonStr = null;
		
		try {
			gameObject.put("package", game.packageName);
			gameObject.put("image", game.imageUrl);
			gameObject.put("index", game.index);
			gameObject.put("entiretimes", game.entireTimes);
			gameObject.put("times", game.times);
			// lastModified is saved with the game, so a reloaded game keeps its original age for
			// isExpired.
			gameObject.put("lastmodified", game.lastModified);
			jsonStr = gameObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("Platform", "JSONException when saving full screen game:" + e.getMessage());
		}
		if (jsonStr != null) {
			PrefsHelper.getInstance(activity).putString("fullscreen", jsonStr);
		}
	}
	
	public void clearCache() {
		PrefsHelper.getInstance(activity).remove("fullscreen");
	}

}
