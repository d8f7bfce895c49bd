package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenGuildSettingTask implements Runnable {
    final GuildSearchWindow owner;

    OpenGuildSettingTask(GuildSearchWindow owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Skipped if the guild setting window is missing; otherwise it is shown with open(true,
        // false).
        GuildSetupScreen guildSetup = (GuildSetupScreen) WindowManager.getWindow(WindowType.guildSettingWindow);
        if (guildSetup != null) {
            guildSetup.open(true, false);
        }
    }
}
