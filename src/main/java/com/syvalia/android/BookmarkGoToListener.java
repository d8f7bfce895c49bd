package com.syvalia.android;

import android.view.View;

import app.city.Bookmarks;
import app.city.GameSync;
import app.ui.worldmap.MapCoords;

class BookmarkGoToListener implements View.OnClickListener {
	
	final MapLabelShowLayout.BookmarkListAdapter adapter;
	final Bookmarks.Bookmark bookmark;

	BookmarkGoToListener(MapLabelShowLayout.BookmarkListAdapter adapter, Bookmarks.Bookmark bookmark) {
		this.adapter = adapter;
		this.bookmark = bookmark;
	}

    @Override
    public void onClick(View v) {
        // The hide is posted to the UI thread; the coordinates are read from the bookmark here.
        MapLabelShowLayout.hideOnUiThread();
        int posK = bookmark.sourceId;
        int posX = bookmark.count;
        int posY = bookmark.targetId;
        // Only jump to coordinates inside the map bounds
        if (posK > 0 && posK <= GameSync.partitionSize)
            if (posX >= 0 && posX < MapCoords.mapWidth)
                if (posY >= 0 && posY < MapCoords.mapHeight)
                    adapter.mapLabelShowLayout.gotoLocation(posK, posX, posY);
    }
}
