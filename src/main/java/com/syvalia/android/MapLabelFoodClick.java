/*
 * Food button handler that posts MapLabelFoodTask to the libGDX thread instead of doing the work
 * on the Android UI thread.
 */
package com.syvalia.android;

import android.view.View;

import com.badlogic.gdx.Gdx;

class MapLabelFoodClick implements View.OnClickListener {
	final MapLabelShowLayout layout;

	MapLabelFoodClick(MapLabelShowLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		Gdx.app.postRunnable(new MapLabelFoodTask(this));
	}
}
