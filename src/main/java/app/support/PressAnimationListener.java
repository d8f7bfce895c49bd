package app.support;

import android.view.MotionEvent;
import android.view.View;

/**
 * Plays the press animation on touch down and the release animation on touch up.
 */
class PressAnimationListener implements View.OnTouchListener {
    final EditTextOverlay activity;

    PressAnimationListener(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only DOWN and UP start animations. Other actions are passed through without one.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.finishButton.startAnimation(activity.pressDownAnim);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.finishButton.startAnimation(activity.pressUpAnim);
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
