/*
 * Saves the map position from the label-choose layout as a bookmark: the layout is hidden first,
 * the bookmark is filled from its tag type, coordinates and name field, then it either replaces an
 * existing slot in edit mode or is added as new.
 */
package com.syvalia.android;

import android.view.View;

import app.city.Bookmarks;
import app.city.GameSync;
import com.syvalia.android.feedback.ToastPresenter;

class BookmarkAddClickListener implements View.OnClickListener {
   final MapLabelChooseLayout layout;

   BookmarkAddClickListener(MapLabelChooseLayout mapLabelChooseLayout) {
      layout = mapLabelChooseLayout;
   }

   @Override
   public void onClick(View v) {
      MapLabelChooseLayout.hideOnUiThread();
      Bookmarks.Bookmark bookmark = new Bookmarks.Bookmark();
      bookmark.id = layout.tagType;
      bookmark.sourceId = layout.posK;
      bookmark.count = layout.posX;
      bookmark.targetId = layout.posY;
      // the name as the field shows it, typed or not, whether or not the keyboard's action was pressed
      bookmark.note = layout.nameEdit.getText().toString();
      if (layout.editMode) {
         // Only the edit path refreshes the show layout's bookmark list.
         GameSync.bookmarks.replace(layout.slot, bookmark);
         layout.showLayout.refreshBookmarks();
      } else if (!GameSync.bookmarks.add(bookmark)) {
         ToastPresenter.showToast("can't add more bookmarks!", 500);
      }
   }

}
