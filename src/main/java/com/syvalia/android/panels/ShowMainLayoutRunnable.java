/*
 * Shows the main layout on the UI thread and sets the mail layout and both map-label layouts to
 * GONE, so the main layout is the only one of these four left visible.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.view.View;

import com.syvalia.zombie.R;

final class ShowMainLayoutRunnable implements Runnable {
	final Activity activity;

	ShowMainLayoutRunnable(final Activity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.mail_layout).setVisibility(View.GONE);
		activity.findViewById(R.id.map_label_choose_layout).setVisibility(
				View.GONE);
		activity.findViewById(R.id.map_label_show_layout).setVisibility(
				View.GONE);
	}
}
