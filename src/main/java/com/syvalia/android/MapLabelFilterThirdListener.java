/*
 * Click handler that selects tag type 2 on the map label chooser and redraws the tag icons to
 * match.
 */
package com.syvalia.android;

import android.view.View;

class MapLabelFilterThirdListener implements View.OnClickListener {
    final MapLabelChooseLayout layout;

    MapLabelFilterThirdListener(MapLabelChooseLayout mapLabelChooseLayout) {
        this.layout = mapLabelChooseLayout;
    }

    @Override
    public void onClick(View v) {
        this.layout.tagType = 2;
        this.layout.updateTagIcons();
    }
}
