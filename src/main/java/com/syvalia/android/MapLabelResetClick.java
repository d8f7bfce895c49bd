/*
 * Bookmark tab handler that marks the bookmark tab as selected, reloads the bookmarks, and hides
 * the nearby and search panels.
 */
package com.syvalia.android;

import android.view.View;

class MapLabelResetClick implements View.OnClickListener {
	final MapLabelShowLayout layout;

	MapLabelResetClick(MapLabelShowLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		// The chosen tab's second view becomes invisible and its first visible; the other two tabs
		// get the reverse.
		this.layout.bookmarkTab2.setVisibility(4);
		this.layout.nearbyTab2.setVisibility(0);
		this.layout.searchTab2.setVisibility(0);
		this.layout.nearbyTab1.setVisibility(4);
		this.layout.searchTab1.setVisibility(4);
		this.layout.bookmarkTab1.setVisibility(0);
		this.layout.refreshBookmarks();
		this.layout.hideNearbyPanel();
		this.layout.hideSearchPanel();
	}
}
