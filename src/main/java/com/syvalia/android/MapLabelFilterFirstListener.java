/*
 * Click handler that selects tag type 0 on the map label chooser and redraws the tag icons to
 * match.
 */
package com.syvalia.android;

import android.view.View;

class MapLabelFilterFirstListener implements View.OnClickListener {
    final MapLabelChooseLayout layout;

    MapLabelFilterFirstListener(MapLabelChooseLayout mapLabelChooseLayout) {
        this.layout = mapLabelChooseLayout;
    }

    @Override
    public void onClick(View v) {
        this.layout.tagType = 0;
        this.layout.updateTagIcons();
    }
}
