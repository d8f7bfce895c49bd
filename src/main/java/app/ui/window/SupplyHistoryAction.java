/*
 * Opens the supply resource detail window with the dialog's resource type, history and time, then
 * drops the dialog's history.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class SupplyHistoryAction implements Runnable {
    final SupplyDialog owner;

    SupplyHistoryAction(SupplyDialog dialog) {
        owner = dialog;
    }

    @Override
    public void run() {
        ResourceSupplyPanel supplyResourceDetailWindow =
                (ResourceSupplyPanel) WindowManager.getWindow(WindowManager.WindowType.supplyResourceDetailWindow);
        if (supplyResourceDetailWindow != null) {
            supplyResourceDetailWindow.showSupplies(owner.resourceType, owner.history, owner.time, true);
        }

        // History is cleared even when the detail window is not found.
        owner.history = null;
    }
}
