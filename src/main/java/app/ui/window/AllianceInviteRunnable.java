package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class AllianceInviteRunnable implements Runnable {
    final GuildPanel parent;

    AllianceInviteRunnable(GuildPanel panel) {
        this.parent = panel;
    }

    @Override
    public void run() {
        // Refreshes the invite search screen; nothing happens if that window is absent.
        CastleSearchScreen castleSearchScreen = (CastleSearchScreen)(WindowManager.getWindow(WindowType.allianceInviteWindow));
        if (castleSearchScreen != null) {
            castleSearchScreen.refresh();
        }

    }
}
