/*
 * Click handler for a bookmark row's edit button: it opens the label chooser in edit mode,
 * prefilled from this bookmark and tied to the owning list layout.
 */
package com.syvalia.android;

import android.view.View;

import app.city.Bookmarks;

class BookmarkEditListener implements View.OnClickListener {
	
	final MapLabelShowLayout.BookmarkListAdapter adapter;
	final Bookmarks.Bookmark bookmark;

	BookmarkEditListener(MapLabelShowLayout.BookmarkListAdapter adapter, Bookmarks.Bookmark bookmark) {
		this.adapter = adapter;
		this.bookmark = bookmark;
	}

    @Override
    public void onClick(View v) {
        MapLabelChooseLayout.showEdit(bookmark, adapter.mapLabelShowLayout);
    }
}
