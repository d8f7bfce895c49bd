/*
 * Static entry points that post progress-dialog show or cancel work to the UI thread; the cast
 * requires Gdx.app to be an Activity.
 */
package com.syvalia.android.feedback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.badlogic.gdx.Gdx;

public class ProgressDialogManager {
	/**
	 * One dialog is shared by both runnables; it is created lazily on the first show and reused
	 * afterwards.
	 */
	static ProgressDialog dialog;

	public static void cancelProgressDialog() {
		final Activity activity = (Activity) Gdx.app;

		activity.runOnUiThread(new ProgressDialogCancelRunnable());
	}

	public static void showProgressDialog(String message, boolean cancelable) {
		final Activity activity = (Activity) Gdx.app;

		activity.runOnUiThread(new ProgressDialogShowRunnable(activity,
				message, cancelable));
	}
}
