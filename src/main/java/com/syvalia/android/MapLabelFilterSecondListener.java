/*
 * Click handler that selects tag type 1 on the map label chooser and redraws the tag icons to
 * match.
 */
package com.syvalia.android;

import android.view.View;

class MapLabelFilterSecondListener implements View.OnClickListener {
    final MapLabelChooseLayout layout;

    MapLabelFilterSecondListener(MapLabelChooseLayout mapLabelChooseLayout) {
        this.layout = mapLabelChooseLayout;
    }

    @Override
    public void onClick(View v) {
        this.layout.tagType = 1;
        this.layout.updateTagIcons();
    }
}
