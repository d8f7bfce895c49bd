/*
 * Wood button handler that posts MapLabelWoodTask to the libGDX thread instead of doing the work
 * on the Android UI thread.
 */
package com.syvalia.android;

import android.view.View;

import com.badlogic.gdx.Gdx;

class MapLabelWoodClick implements View.OnClickListener {
	final MapLabelShowLayout layout;

	MapLabelWoodClick(MapLabelShowLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		Gdx.app.postRunnable(new MapLabelWoodTask(this));
	}
}
