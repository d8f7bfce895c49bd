/*
 * Stores the field's text as the chooser's bookmarkName on every editor action. Returning false
 * leaves the action unconsumed, so the system's default handling still runs.
 */
package com.syvalia.android;

import android.view.KeyEvent;
import android.widget.TextView;

class MapLabelSearchEditorListener implements TextView.OnEditorActionListener {
    final MapLabelChooseLayout layout;

    MapLabelSearchEditorListener(MapLabelChooseLayout mapLabelChooseLayout) {
        this.layout = mapLabelChooseLayout;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.layout.bookmarkName = v.getText().toString();
        return false;
    }
}
