/*
 * Runs on the UI thread to display one toast with the stored message and duration, subject to the
 * shared throttle.
 */
package com.syvalia.android.feedback;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final String message;
	final Activity activity;
	final int duration;

	ToastRunnable(final Activity activity, String message, int duration) {
		this.activity = activity;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		// Show at most one toast every two seconds
		if (System.currentTimeMillis() - ToastPresenter.lastShownTime > 2000) {
			Toast.makeText(activity, message, duration).show();
			// The timestamp changes only when a toast shows, so a dropped request does not extend
			// the wait: after a toast at T, a call at T+1500 is dropped and one at T+2001 shows.
			ToastPresenter.lastShownTime = System.currentTimeMillis();
		}
	}
}
