package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Opens the speed-up window on the healing queue, returning to the hospital panel.
 */
class HealTroopsSpeedUpTask implements Runnable {
    final TroopPanel owner;

    HealTroopsSpeedUpTask(TroopPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProductionPanel panel = (ProductionPanel) WindowManager.getWindow(WindowManager.WindowType.speedUpWindow);
        if (panel != null) {
            panel.openHealing(WindowManager.WindowType.hospitalHealTroopsWindow, false);
        }
    }
}
