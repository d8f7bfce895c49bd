/*
 * Runnable that opens the speed-up window's training view, passing the barracks training window
 * type and false, when that window exists.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class SpeedUpRefreshTask implements Runnable {
    final TroopTrainingPanel owner;

    SpeedUpRefreshTask(TroopTrainingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProductionPanel panel = (ProductionPanel)WindowManager.getWindow(WindowManager.WindowType.speedUpWindow);
        if (panel != null)
            panel.openTraining(WindowManager.WindowType.barracksTrainTroopsWindow, false);
    }
}
