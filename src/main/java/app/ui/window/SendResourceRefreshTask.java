/*
 * Shows the send resource window with the owner's pending request when WindowManager has one. The
 * request is then cleared either way, so it is passed on at most once.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class SendResourceRefreshTask implements Runnable {
    final SupplyDialog owner;

    SendResourceRefreshTask(SupplyDialog supplyDialog) {
        owner = supplyDialog;
    }

    @Override
    public void run() {
        SupplyRequestDialog sendResourceWindow = (SupplyRequestDialog) WindowManager.getWindow(WindowManager.WindowType.sendResourceWindow);
        if (sendResourceWindow != null) {
            sendResourceWindow.show(owner.request, true);
        }
        owner.request = null;
    }
}
