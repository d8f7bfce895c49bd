package app.support;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so it does not reach the views below.
 */
class BlockTouchListener implements View.OnTouchListener {
    final EditTextOverlay activity;

    BlockTouchListener(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event, including down, move and up.
        return true;
    }
}
