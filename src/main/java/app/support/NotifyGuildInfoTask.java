package app.support;

import app.ui.window.GuildSetupScreen;

class NotifyGuildInfoTask implements Runnable {
    final EditTextOverlay activity;

    NotifyGuildInfoTask(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static GuildSetupScreen description flag. Nothing here clears it again.
        GuildSetupScreen.descDirty = true;
    }
}
