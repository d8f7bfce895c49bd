/*
 * Posts a toast request to the UI thread; the static timestamp, shared with the runnable,
 * throttles how often toasts appear.
 */
package com.syvalia.android.feedback;

import android.app.Activity;

import com.badlogic.gdx.Gdx;

public class ToastPresenter {
	/**
	 * Starting at zero lets the first toast pass the throttle.
	 */
	static long lastShownTime = 0;

	public static void showToast(String message, int duration) {
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new ToastRunnable(activity, message, duration));
	}
}
