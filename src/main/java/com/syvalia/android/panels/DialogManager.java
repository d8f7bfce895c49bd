/*
 * Public entry point for alerts; it posts an AlertDialogRunnable to the UI thread and holds the
 * alert that was shown last.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.app.AlertDialog;

import com.badlogic.gdx.Gdx;

public class DialogManager {
	public static AlertDialog current;

	/**
	 * Does nothing when no alert has been shown or the last one is already closed.
	 */
	public static void dismissCurrent() {
		if (current != null && current.isShowing())
			current.dismiss();
	}

	public static void showSimpleDialog(String title, String message,
			String okText, Runnable def) {
		// Null negative text and action select the single-button form, where cancelling exits the
		// application.
		showDialog(title, message, okText, null, def, null);
	}

	public static void showDialog(String title, String message,
			String positiveText, String negativeText, Runnable defaultAction,
			Runnable negativeAction) {
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new AlertDialogRunnable(activity, title,
				message, negativeAction, negativeText, positiveText, defaultAction));

	}
}
