/*
 * Static entry points for the mail layout. Toggle, animate and dismiss return early on non-Android
 * platforms, where casting Gdx.app to an Activity would fail. Toggle, animate and compose post
 * runnables to the UI thread, while dismiss calls clickBack directly on the caller's thread;
 * compose and isMailLayoutShown skip the platform check.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

public class MailLayoutController {
	public static void toggleMailLayout() {
		if (Gdx.app.getType() != ApplicationType.Android) {
			return;
		}
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new MailToggleRunnable(activity));
	}

	public static void animateMailLayout() {
		if (Gdx.app.getType() != ApplicationType.Android) {
			return;
		}
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new MailAnimateRunnable(activity));
	}

	public static void dismissMailLayout() {
		if (Gdx.app.getType() != ApplicationType.Android) {
			return;
		}
		final Activity activity = (Activity) Gdx.app;
		final MailLayout mailLayout = (MailLayout) activity
				.findViewById(R.id.mail_layout);

		mailLayout.clickBack();
	}

	public static void composeMailTo(final String mailTo) {
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new MailComposeRunnable(activity, mailTo));
	}

	/**
	 * Returns true only for VISIBLE, so both INVISIBLE and GONE count as not shown.
	 */
	public static boolean isMailLayoutShown(Activity activity) {
		final MailLayout mailLayout = (MailLayout) activity
				.findViewById(R.id.mail_layout);

		return mailLayout.getVisibility() == View.VISIBLE;
	}
}
