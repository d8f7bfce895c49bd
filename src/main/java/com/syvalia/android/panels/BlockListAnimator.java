/*
 * Posts a show/hide toggle of the block list to the UI thread.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.view.animation.Animation;

import com.badlogic.gdx.Gdx;

public class BlockListAnimator {
	/**
	 * Loaded once by the toggle runnable and cached for later toggles.
	 */
	static Animation showAnimation;
	static Animation hideAnimation;

	public static void toggleBlockList() {
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new BlockListToggleRunnable(activity));
	}
}
