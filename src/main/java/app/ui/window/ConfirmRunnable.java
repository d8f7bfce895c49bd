/*
 * When run, opens the confirm window's deconstruct view for the upgrade panel's building with
 * false as the second flag, and does nothing if that window is absent.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class ConfirmRunnable implements Runnable {
    final UpgradePanel parent;

    ConfirmRunnable(UpgradePanel window) {
        this.parent = window;
    }

    @Override
    public void run() {
        BuildActionPanel buildActionPanel = (BuildActionPanel)(WindowManager.getWindow(WindowType.confirmWindow));
        if (buildActionPanel != null) {
            buildActionPanel.openDeconstruct(this.parent.building, false);
        }

    }
}
