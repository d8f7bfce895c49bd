/*
 * Reads a partition and x, y coordinates typed into the map label panel. If all three are in
 * range, it hides the panel and jumps to that location.
 */
package com.syvalia.android;

import android.view.View;

import app.ui.worldmap.MapCoords;
import app.city.GameSync;
import com.syvalia.android.feedback.ToastPresenter;

class MapLabelSubmitClick implements View.OnClickListener {
	final MapLabelShowLayout layout;

	MapLabelSubmitClick(MapLabelShowLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		int k;
		int x;
		int y;
		// Empty or non-numeric text in any field throws NumberFormatException, which shows a toast
		// and stops.
		try {
			k = Integer.parseInt(this.layout.kInput.getText().toString());
			x = Integer.parseInt(this.layout.xInput.getText().toString());
			y = Integer.parseInt(this.layout.yInput.getText().toString());
		} catch (NumberFormatException e) {
			ToastPresenter.showToast("Invalid input!", 0);
			return;
		}
		// Valid ranges: k from 1 to GameSync.partitionSize inclusive, x from 0 up to but not
		// including mapWidth, y from 0 up to but not including mapHeight. Example: k of 0 fails,
		// and out-of-range input does nothing, with no toast.
		boolean isValid = true;
		if (k <= 0 || k > GameSync.partitionSize) {
			isValid = false;
		}
		if (x < 0 || x >= MapCoords.mapWidth) {
			isValid = false;
		}
		if (y < 0 || y >= MapCoords.mapHeight) {
			isValid = false;
		}
		if (isValid) {
			MapLabelShowLayout.hideOnUiThread();
			this.layout.gotoLocation(k, x, y);
		}
	}
}
