/*
 * Fetches one promoted game off the UI thread, prepares its image and builds the full-screen views
 * from it. doInBackground gets the game from the loader and rewrites the image URL to its large
 * variant when the orientation is 2. It then reads the image from the cache, or downloads and
 * caches it, and decodes it into FullScreenManager's shared bitmaps. onPostExecute turns those
 * bitmaps into the banner and the small view and reports to the load listener.
 */
package app.fullscreen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import app.sdk.platform.fullscreen.loader.ServerGameLoader;
import app.platform.Platform;
import app.sdk.platform.network.HttpHelper;
import app.storage.ImageCache;

import org.apache.http.NameValuePair;

public class ContentLoadTask extends AsyncTask<NameValuePair, Integer, GameInfo> {

	private boolean cancelled = false;
	private GameLoader loader;
	private Activity activity;

	public ContentLoadTask() {
		super();
		
		// The activity is captured once here, so a task created while the platform has no activity
		// returns null at once in doInBackground.
		activity = Platform.getActivity();
		loader = new ServerGameLoader(activity);
	}

	private void useLargeImage(GameInfo info) {
		if (2 == Platform.getOrientation()) {
			String imgName = info.imageUrl;
			// 只对命名规范的图片进行处理
			if (imgName.endsWith(".jpg")) {
				// Only a trailing extension is replaced, so banner.jpg becomes banner_l.jpg; a
				// name already ending in _l.jpg no longer matches the png check below.
				imgName = imgName.replaceAll("\\.jpg$", "_l.jpg");
			}
			if (imgName.endsWith(".png")) {
				imgName = imgName.replaceAll("\\.png$", "_l.png");
			}

			info.imageUrl = imgName;
		}
	}

	@Override
	protected GameInfo doInBackground(NameValuePair... params) {
		if (activity == null) return null;

		GameInfo game = null;
		try {
			Log.i("FullScreen", "get full screen game");
			game = loader.loadGame();
			if (game == null) return null;

			Log.i("FullScreen", "get full screen image " + game.imageUrl);

			useLargeImage(game);
			// 查找图片缓存
			ImageCache cache = ImageCache.getInstance(activity);
			// The rewritten URL serves as both the cache key and the download address.
			if (cache.hasFile(game.imageUrl)) {
				FullScreenManager.bannerBitmap = cache.loadBitmap(game.imageUrl);
				FullScreenManager.smallBitmap = cache.loadBitmap(game.imageUrl);

			} else {
				Log.d("imageURI", game.imageUrl + "");
				byte[] imgData = HttpHelper.download(game.imageUrl);
				if (imgData != null) {
					cache.saveFile(game.imageUrl, imgData);
					// Each decode yields its own bitmap, so the banner and the small view do not
					// share one object.
					FullScreenManager.bannerBitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
					FullScreenManager.smallBitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
				}
			}

			if (FullScreenManager.bannerBitmap == null) {
				Log.w("FullScreen", "image can not be ready");
				return null;
			}

		} catch (NullPointerException e) {
			// A game with no image URL fails in useLargeImage and ends up here, treated as no
			// game.
			e.printStackTrace();
			return null;
		}
		return game;
	}
	
	@Override
	protected void onCancelled() {
		FullScreenManager.banner = null;
		if (FullScreenManager.bannerBitmap != null) {
			if (!FullScreenManager.bannerBitmap.isRecycled()) {
				FullScreenManager.bannerBitmap.recycle();
			}
		}
		FullScreenManager.bannerBitmap = null;
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(GameInfo game) {

		String errMsg = null;
		int errCode = -1;

		// A null game clears the cached game and notifies no listener. A successful load builds
		// both views and reports code 0.
		if (cancelled) {
			errMsg = "FullScreenTask has cancelled!";
		} else if (game == null) {
			loader.clearCache();
			return;
		} else {

			FullScreenManager.banner = new FullScreenBanner(activity, game, FullScreenManager.bannerBitmap);
			FullScreenManager.smallView = new FullScreenSmallView(activity, game, FullScreenManager.smallBitmap);
			errCode = 0;
			errMsg = "FullScreenReady";
		}

		if (FullScreenManager.loadListener != null) {
			FullScreenManager.loadListener.onLoadComplete(errMsg, errCode);
		}
	}

	public void cancelLoad() {
		cancelled = true;

		// cancel(false) lets a running download finish, and AsyncTask then calls onCancelled
		// instead of onPostExecute.
		if (this.getStatus() != Status.FINISHED) {
			this.cancel(false);
		}
	}
}
