package app.support;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final GameActivity activity;

    ActionClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reads currentAction at click time, so the most recently assigned action runs.
        GameActivity activity = this.activity;
        activity.performAction(activity.currentAction);
    }
}
