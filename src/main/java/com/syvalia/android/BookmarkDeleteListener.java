/*
 * Click handler for a bookmark row's delete button: it removes the bookmark from the shared
 * bookmark store by its slot, then rebuilds the owning layout's list so the row disappears.
 */
package com.syvalia.android;

import android.view.View;

import app.city.Bookmarks;
import app.city.GameSync;

class BookmarkDeleteListener implements View.OnClickListener {

	final MapLabelShowLayout.BookmarkListAdapter adapter;
	final Bookmarks.Bookmark bookmark;

	BookmarkDeleteListener(MapLabelShowLayout.BookmarkListAdapter adapter, Bookmarks.Bookmark bookmark) {
		this.adapter = adapter;
		this.bookmark = bookmark;
	}

    @Override
    public void onClick(View v) {
        GameSync.bookmarks.remove(bookmark.slot);
        MapLabelShowLayout bookmarkLayout = adapter.mapLabelShowLayout;
        bookmarkLayout.refreshBookmarks();
    }
}
