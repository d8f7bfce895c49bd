/*
 * Nearby tab handler that marks the nearby tab as selected and resets the results and the nearby
 * panel. It then moves to the player's own location.
 */
package com.syvalia.android;

import android.view.View;

import app.city.GameSync;
import app.city.PlayerProfile;

class MapLabelRefreshClick implements View.OnClickListener {
	final MapLabelShowLayout layout;

	MapLabelRefreshClick(MapLabelShowLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		this.layout.nearbyTab2.setVisibility(4);
		this.layout.bookmarkTab2.setVisibility(0);
		this.layout.searchTab2.setVisibility(0);
		this.layout.bookmarkTab1.setVisibility(4);
		this.layout.searchTab1.setVisibility(4);
		this.layout.nearbyTab1.setVisibility(0);
		this.layout.hideResults();
		this.layout.hideNearbyPanel();
		this.layout.showNearbyPanel();
		PlayerProfile profile = GameSync.userState;
		// With no player profile in GameSync, the tab still switches, but no location is loaded.
		if (profile != null) {
			this.layout.gotoLocation(profile.partition, profile.x, profile.y);
		}
	}
}
