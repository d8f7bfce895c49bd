/*
 * Hides the main_layout view on the UI thread by setting it to GONE, which also removes it from
 * layout.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.view.View;

import com.syvalia.zombie.R;

final class HideMainLayoutRunnable implements Runnable {
	final Activity activity;

	HideMainLayoutRunnable(final Activity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.main_layout).setVisibility(View.GONE);
	}
}
