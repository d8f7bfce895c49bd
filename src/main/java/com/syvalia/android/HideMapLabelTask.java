/*
 * Hides the activity's map label view unless it is already gone, and only in that case posts
 * CloseWindowTask2 to the libGDX thread.
 */
package com.syvalia.android;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.R;

final class HideMapLabelTask implements Runnable {
	final Activity activity;

	HideMapLabelTask(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		MapLabelShowLayout label = (MapLabelShowLayout) this.activity.findViewById(R.id.map_label_show_layout);
		// 8 is View.GONE; this check stops repeated runs from posting the follow-up task again.
		if (label.getVisibility() != 8) {
			label.setVisibility(8);
			Gdx.app.postRunnable(new CloseWindowTask2(this));
		}
	}
}
