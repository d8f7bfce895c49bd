/*
 * Hides the troop training window through requestHide when WindowManager returns one for
 * barracksTrainTroopsWindow. When no such window is registered, run does nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class BarracksRefreshTask implements Runnable {
    final BuildActionPanel owner;

    BarracksRefreshTask(BuildActionPanel buildActionPanel) {
        owner = buildActionPanel;
    }

    @Override
    public void run() {
        TroopTrainingPanel barracksTrainTroopsWindow = (TroopTrainingPanel) WindowManager.getWindow(WindowManager.WindowType.barracksTrainTroopsWindow);
        if (barracksTrainTroopsWindow != null) {
            barracksTrainTroopsWindow.requestHide();
        }
    }
}
