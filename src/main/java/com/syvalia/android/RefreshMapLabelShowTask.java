package com.syvalia.android;

import android.app.Activity;

import com.syvalia.zombie.R;

/**
 * Refills the map label panel's bookmark list on the UI thread.
 */
final class RefreshMapLabelShowTask implements Runnable {
	final Activity activity;

	RefreshMapLabelShowTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MapLabelShowLayout layout = (MapLabelShowLayout) this.activity.findViewById(R.id.map_label_show_layout);
		layout.refreshBookmarks();
	}
}
