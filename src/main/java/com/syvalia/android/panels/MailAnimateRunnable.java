/*
 * Starts the mail layout's own hide animation on the UI thread when the layout is not GONE; this
 * runnable does not change visibility itself.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.view.View;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

final class MailAnimateRunnable implements Runnable {
	final Activity activity;

	MailAnimateRunnable(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final MailLayout mailLayout = (MailLayout) activity
				.findViewById(R.id.mail_layout);
		if (mailLayout.getVisibility() != View.GONE) {
			mailLayout.startAnimation(mailLayout.hideAnimation);
		}
	}
}
