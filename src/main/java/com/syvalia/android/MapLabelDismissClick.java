/*
 * Dismiss button handler that hides the map label panel through MapLabelShowLayout.hideOnUiThread.
 */
package com.syvalia.android;

import android.view.View;

class MapLabelDismissClick implements View.OnClickListener {
	final MapLabelShowLayout layout;

	MapLabelDismissClick(MapLabelShowLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		MapLabelShowLayout.hideOnUiThread();
	}
}
