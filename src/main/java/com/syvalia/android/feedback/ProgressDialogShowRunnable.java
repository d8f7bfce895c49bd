/*
 * Builds or reuses the shared progress dialog on the UI thread and shows it as an indeterminate
 * spinner with the given message and cancelability.
 */
package com.syvalia.android.feedback;

import android.app.Activity;
import android.app.ProgressDialog;

final class ProgressDialogShowRunnable implements Runnable {

	final String message;
	final Activity activity;
	final boolean cancelable;

	ProgressDialogShowRunnable(final Activity activity, final String message,
			final boolean cancelable) {
		this.activity = activity;
		this.message = message;
		this.cancelable = cancelable;
	}

	@Override
	public void run() {
		// The dialog keeps the activity from the first show; later shows reuse it even if they
		// pass a different activity.
		if (ProgressDialogManager.dialog == null) {
			ProgressDialogManager.dialog = new ProgressDialog(activity);
		}
		// Any dialog still showing is cancelled before it is reconfigured and shown again, so
		// repeated calls reuse one dialog instance.
		ProgressDialogManager.dialog.cancel();
		ProgressDialogManager.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		ProgressDialogManager.dialog.setMessage(this.message);
		ProgressDialogManager.dialog.setIndeterminate(true);
		ProgressDialogManager.dialog.setCancelable(cancelable);
		ProgressDialogManager.dialog.show();
	}
}
