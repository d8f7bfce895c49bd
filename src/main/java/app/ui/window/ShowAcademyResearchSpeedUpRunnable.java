/*
 * Opens the speed-up window through openResearch, passing the academy research window type and
 * false. If the speed-up window is not found, nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShowAcademyResearchSpeedUpRunnable implements Runnable {
    final StrategyPanel owner;

    ShowAcademyResearchSpeedUpRunnable(StrategyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProductionPanel panel = (ProductionPanel) WindowManager.getWindow(WindowManager.WindowType.speedUpWindow);
        if(panel != null) {
            panel.openResearch(WindowManager.WindowType.academyResearchWindow, false);
        }

    }
}
