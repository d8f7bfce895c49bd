package app.support;

import app.ui.window.SupplyRequestDialog;

class NotifyProfileTask implements Runnable {
    final EditTextOverlay activity;

    NotifyProfileTask(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static SupplyRequestDialog flag. Nothing here clears it again.
        SupplyRequestDialog.suppressInputFlag = true;
    }
}
