/*
 * Posts runnables to the UI thread that hide or show the main layout; the show path also hides the
 * mail and map-label layouts.
 */
package com.syvalia.android.panels;

import android.app.Activity;

import com.badlogic.gdx.Gdx;

public class MainLayoutController {
	public static void hideMainLayout() {
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new HideMainLayoutRunnable(activity));
	}

	public static void showMainLayout() {
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new ShowMainLayoutRunnable(activity));
	}
}
