package com.syvalia.zombie;

import app.city.hud.WindowManager;
import app.ui.window.ConfirmDialog;

class GameExitRunnable implements Runnable {
    final BaseGameActivity activity;

    GameExitRunnable(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the libGDX thread. If the exit dialog is open, it is asked to close, as the
        // full-screen ad closed.
        ConfirmDialog dialog = (ConfirmDialog) WindowManager.getWindow(WindowManager.WindowType.gameExitScene);
        if (dialog != null) {
            dialog.requestClose();
        }
    }
}
