package app.support;

import app.ui.window.CastleSearchScreen;

class NotifyPlayerSearchTask implements Runnable {
    final EditTextOverlay activity;

    NotifyPlayerSearchTask(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static CastleSearchScreen flag. Nothing here clears it again.
        CastleSearchScreen.searchPending = true;
    }
}
