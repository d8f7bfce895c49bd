package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Closes the guild settings window when one is open.
 */
class GuildSettingsCloser implements Runnable {
    final GuildPanel owner;

    GuildSettingsCloser(GuildPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // getWindow can return null when that window is not open, so the cast result is checked
        // first.
        GuildSetupScreen dialog = (GuildSetupScreen) WindowManager.getWindow(WindowManager.WindowType.guildSettingWindow);
        if (dialog != null) {
            dialog.open(false, false);
        }
    }
}
