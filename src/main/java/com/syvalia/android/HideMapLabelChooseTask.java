/*
 * Hides the map label chooser by playing the shared layout_shut animation;
 * HideMapLabelAnimationListener sets the panel GONE when the animation ends.
 */
package com.syvalia.android;

import android.app.Activity;
import android.view.animation.AnimationUtils;

import com.syvalia.zombie.R;

final class HideMapLabelChooseTask implements Runnable {
    final Activity activity;

    HideMapLabelChooseTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MapLabelChooseLayout layout = (MapLabelChooseLayout) this.activity.findViewById(R.id.map_label_choose_layout);
        // A panel that is already GONE (8) is left alone, so a repeated hide does nothing.
        if (layout.getVisibility() != 8) {
            // The animation and its listener are created once and kept in a static field, so every
            // later hide reuses the listener built with the layout and task from the first call.
            if (MapLabelChooseLayout.hideAnimation == null) {
                MapLabelChooseLayout.hideAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.layout_shut);
                MapLabelChooseLayout.hideAnimation.setAnimationListener(new HideMapLabelAnimationListener(this, layout));
            }
            layout.startAnimation(MapLabelChooseLayout.hideAnimation);
        }
    }
}
