/*
 * Shows the reinforce window with the owner's pending enforcementRequest when WindowManager has
 * one. The request is then cleared either way, so it is handed on at most once.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ReinforceWindowRefreshTask implements Runnable {
    final EnforcementDialog owner;

    ReinforceWindowRefreshTask(EnforcementDialog enforcementDialog) {
        owner = enforcementDialog;
    }

    @Override
    public void run() {
        BattlePanel reinforceWindow = (BattlePanel) WindowManager.getWindow(WindowManager.WindowType.reinforceWindow);
        if (reinforceWindow != null) {
            reinforceWindow.show(true, owner.enforcementRequest);
        }
        owner.enforcementRequest = null;
    }
}
