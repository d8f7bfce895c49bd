/*
 * Runnable that fetches the market supply resource window from WindowManager and calls its show3;
 * when that window is not registered, nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class MarketRefreshTask implements Runnable {
    final ResourceSupplyPanel owner;

    MarketRefreshTask(ResourceSupplyPanel resourceSupplyPanel) {
        owner = resourceSupplyPanel;
    }

    @Override
    public void run() {
        SupplyDialog supplydialog =
            (SupplyDialog) WindowManager.getWindow(
                WindowManager.WindowType.marketSupplyResourceWindow);
        if (supplydialog != null)
            supplydialog.show3();
    }
}
