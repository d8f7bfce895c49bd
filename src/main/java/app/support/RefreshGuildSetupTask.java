package app.support;

import app.ui.window.GuildSetupScreen;

/**
 * Runnable that only raises GuildSetupScreen's static name flag; host is never read.
 */
class RefreshGuildSetupTask implements Runnable {

    final EditTextOverlay host;

    RefreshGuildSetupTask(EditTextOverlay host) { this.host = host; }

    @Override
    public void run() {
        GuildSetupScreen.nameDirty = true;
    }
}
