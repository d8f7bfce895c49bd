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
        // Opens the invite search screen, which resets and refreshes its list; nothing happens if that window is absent.
        CastleSearchScreen castleSearchScreen = (CastleSearchScreen)(WindowManager.getWindow(WindowType.allianceInviteWindow));
        if (castleSearchScreen != null) {
            castleSearchScreen.show3();
        }

    }
}
