package app.ui.window;

import app.city.hud.WindowManager;

class ConfirmRunnable implements Runnable {
    final GuildWindow parent;

    ConfirmRunnable(GuildWindow window) {
        this.parent = window;
    }

    @Override
    public void run() {
        BuildActionPanel buildActionPanel = (BuildActionPanel)(WindowManager.getWindow(WindowType.confirmWindow));
        if (buildActionPanel != null) {
            // Opens the confirm panel with the guild window's pending action; skipped without it.
            buildActionPanel.open(this.parent.pendingAction, false);
        }

    }
}
