/*
 * Opens the map label chooser for a bookmark. When the panel is GONE, it plays the shared
 * layout_show animation, loads the bookmark data, makes the panel visible and sends the chat
 * show_window event. A panel already visible is left untouched and keeps its current data.
 */
package com.syvalia.android;

import android.app.Activity;
import android.view.animation.AnimationUtils;

import com.syvalia.zombie.R;

final class ShowMapLabelChooseTask implements Runnable {
    final Activity activity;
    final String bookmarkName;
    final boolean editMode;
    /**
     * The MapLabelShowLayout passed through to setBookmarkData, separate from the chooser found by
     * id in run.
     */
    final MapLabelShowLayout layout;
    final int k;
    final int tagIndex;
    final int tagType;
    final int x;
    final int y;

    ShowMapLabelChooseTask(Activity activity, int k, int x, int y, String bookmarkName, boolean editMode, int tagType, int tagIndex, MapLabelShowLayout layout) {
        this.activity = activity;
        this.k = k;
        this.x = x;
        this.y = y;
        this.bookmarkName = bookmarkName;
        this.editMode = editMode;
        this.tagType = tagType;
        this.tagIndex = tagIndex;
        this.layout = layout;
    }

    @Override
    public void run() {
        MapLabelChooseLayout layout = (MapLabelChooseLayout) this.activity.findViewById(R.id.map_label_choose_layout);
        // The GONE (8) check makes a repeated show do nothing.
        if (layout.getVisibility() == 8) {
            // The animation is loaded once into a static field and reused on every later show.
            if (MapLabelChooseLayout.showAnimation == null) {
                MapLabelChooseLayout.showAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.layout_show);
            }
            layout.startAnimation(MapLabelChooseLayout.showAnimation);
            layout.setBookmarkData(this.k, this.x, this.y, this.bookmarkName, this.editMode, this.tagType, this.tagIndex, this.layout);
            layout.setVisibility(0);
            ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
        }
    }
}
