/*
 * Fetches the hall of war reinforcement window and calls show3 on it; a null lookup is skipped.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShowHallReinforceRunnable implements Runnable {
    final BattlePanel owner;

    ShowHallReinforceRunnable(BattlePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EnforcementDialog dialog = (EnforcementDialog)WindowManager.getWindow(WindowManager.WindowType.hallOfWarReinforceWindow);
        if(dialog != null) {
            dialog.show3();
        }

    }
}
