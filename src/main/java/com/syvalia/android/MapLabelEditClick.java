/*
 * Switches the map label panel to its search tab. The search tab's second view becomes invisible
 * and its first view visible, while the bookmark and nearby tabs get the opposite.
 */
package com.syvalia.android;

import android.view.View;

class MapLabelEditClick implements View.OnClickListener {
	final MapLabelShowLayout layout;

	MapLabelEditClick(MapLabelShowLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		// 4 is View.INVISIBLE and 0 is View.VISIBLE. Invisible views keep their space, so the tab
		// row does not shift.
		this.layout.searchTab2.setVisibility(4);
		this.layout.bookmarkTab2.setVisibility(0);
		this.layout.nearbyTab2.setVisibility(0);
		this.layout.bookmarkTab1.setVisibility(4);
		this.layout.nearbyTab1.setVisibility(4);
		this.layout.searchTab1.setVisibility(0);
		this.layout.hideResults();
		this.layout.showSearchPanel();
		this.layout.hideSearchPanel();
	}
}
