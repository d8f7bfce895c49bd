/*
 * Task that fetches the speed-up window as a ProductionPanel and opens its trap training view for
 * the wall trap training window, passing false. It skips the call when no window is returned.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenSpeedUpTrapsRunnable implements Runnable {
    final ResourceStoreScreen shopPanel;
    
    OpenSpeedUpTrapsRunnable(final ResourceStoreScreen shopPanel) {
        this.shopPanel = shopPanel;
    }
    
    @Override
    public void run() {
        final ProductionPanel productionPanel = (ProductionPanel)WindowManager.getWindow(WindowManager.WindowType.speedUpWindow);
        if (productionPanel != null) {
            productionPanel.openTrapTraining(WindowManager.WindowType.wallTrainTrapsWindow, false);
        }
    }
}
