package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Opens the talent reset window once the talent tree has closed.
 */
class ResetTalentTask implements Runnable {
    final TalentScreen owner;

    ResetTalentTask(TalentScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SecondaryInfoWindow window = (SecondaryInfoWindow) WindowManager.getWindow(WindowManager.WindowType.heroTalentResetWindow);
        if (window != null) {
            window.show3();
        }
    }
}
