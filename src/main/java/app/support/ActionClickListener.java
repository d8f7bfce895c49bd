package app.support;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final EditTextOverlay activity;

    ActionClickListener(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes whichever input is open at click time.
        this.activity.dismissPendingInput();
    }
}
