/*
 * Full-screen touch overlay for one promoted game, which starts hidden. Its close and store
 * regions are derived from the display size. It consumes every touch and acts only when the finger
 * lifts. A touch in the close region posts message 1 to the platform handler. A touch in the store
 * region records the click in preferences, opens the game's store page, tracks a click event and
 * then also posts message 1. The back key acts on key up.
 */
package app.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.platform.Analytics;
import app.platform.Platform;
import app.storage.PrefsHelper;

public class FullScreenBanner extends RelativeLayout {

	private Activity activity;
	private GameInfo gameInfo;
	private Rect closeRect, marketRect;
	private DisplayMetrics metrics;

	private Bitmap bitmap = null;

	private boolean hasClicked = false;


	public FullScreenBanner(Activity activity, GameInfo gameInfo, Bitmap bitmap) {
		super(activity);
		this.activity = activity;
		this.gameInfo = gameInfo;
		this.bitmap = bitmap;
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		if (this.isLandscape()) {
			// For a landscape display of 1920x1080, close spans x 1728-1920 and y 0-216, and the
			// store region spans x 320-960 and y 720-1080.
			closeRect = new Rect(metrics.widthPixels * 9 / 10, 0, metrics.widthPixels, metrics.heightPixels / 5);
			marketRect = new Rect(metrics.widthPixels / 6, metrics.heightPixels * 2 / 3, metrics.widthPixels / 2,
					metrics.heightPixels);
		} else {
			closeRect = new Rect(metrics.widthPixels * 4 / 5, 0, metrics.widthPixels, metrics.heightPixels / 10);
			marketRect = new Rect(0, metrics.heightPixels * 4 / 5, metrics.widthPixels / 2, metrics.heightPixels);
		}

		// The view needs focus so that the key handlers below receive back presses.
		this.setFocusableInTouchMode(true);
		this.requestFocus();

		this.setVisibility(View.GONE);
	}

	private boolean isLandscape() {
		return metrics.widthPixels > metrics.heightPixels;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming the press keeps the activity from acting on back before onKeyUp runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Platform.getActivity() != null) {
			Platform.getHandler(activity).sendEmptyMessage(1);
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events other than up are still consumed, so touches never reach the views underneath.
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;

		if (isTouchInRect(event, closeRect)) {
			if (Platform.getActivity() != null) {
				Platform.getHandler(activity).sendEmptyMessage(1);
			}
			return true;
		} else if (isTouchInRect(event, marketRect)) {
			hasClicked = true;
			// GameLoader.fetchGame later sends this flag to the server as the clicked parameter.
			PrefsHelper.getInstance(activity).putBoolean("hasclicked", hasClicked);

			Uri marketUri = null;
			try {
				marketUri = Uri.parse(gameInfo.marketUrl());

				Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
				activity.startActivity(intent);
				// The view is hidden only when the store activity started. The toast reports a
				// failed launch, and tracking and message 1 follow in either case.
				this.setVisibility(View.GONE);
			} catch (Exception e) {
				Toast.makeText(activity, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}

			Analytics.trackEvent(2, gameInfo.packageName, "Clicks", "FullScreen_" + gameInfo.packageName, false);

			Platform.getHandler(activity).sendEmptyMessage(1);
		}
		return true;

	}

	/**
	 * Bounds are exclusive. The rects are in display pixels while getX and getY are relative to
	 * the view, so they line up when the view fills the display from its top-left corner.
	 */
	private boolean isTouchInRect(MotionEvent event, Rect rect) {
		return event.getX() > rect.left && event.getX() < rect.right &&
				event.getY() > rect.top && event.getY() < rect.bottom;
	}

}
