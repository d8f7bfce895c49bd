/*
 * Shows the hall of war reinforce window again through show3 when the window manager returns one;
 * when it returns null, nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ReinforceRefreshTask implements Runnable {
    final EnforcementWindow2 outer;

    ReinforceRefreshTask(EnforcementWindow2 enforcementwindow2) {
        this.outer = enforcementwindow2;
    }

    @Override // java.lang.Runnable
    public void run() {
        EnforcementDialog reinforceWindow = (EnforcementDialog) WindowManager.getWindow(WindowManager.WindowType.hallOfWarReinforceWindow);
        if (reinforceWindow != null) {
            reinforceWindow.show3();
        }
    }
}
