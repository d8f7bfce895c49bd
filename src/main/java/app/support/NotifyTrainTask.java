package app.support;

import app.ui.window.GatherDialog;

class NotifyTrainTask implements Runnable {
    final EditTextOverlay activity;

    NotifyTrainTask(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static GatherDialog flag. Nothing here clears it again.
        GatherDialog.editPending = true;
    }
}
