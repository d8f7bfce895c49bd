package app.support;

import app.ui.window.GuildSearchWindow;

class NotifyGuildSearchTask implements Runnable {
    final EditTextOverlay activity;

    NotifyGuildSearchTask(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static GuildSearchWindow flag. Nothing here clears it again.
        GuildSearchWindow.searchTextChanged = true;
    }
}
