/*
 * Makes the overlay's blackBg invisible once the animation it is attached to finishes; the start
 * and repeat callbacks do nothing.
 */
package app.support;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final EditTextOverlay activity;

    HideOnAnimationEndListener(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.blackBg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
