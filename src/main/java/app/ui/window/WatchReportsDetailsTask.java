/*
 * Shows the watch reports details window from WindowManager, passing the owner's fromUserAction,
 * its pendingTower and false.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class WatchReportsDetailsTask implements Runnable {
    final WatchTowerScreen owner;

    WatchReportsDetailsTask(WatchTowerScreen watchTowerScreen) {
        owner = watchTowerScreen;
    }

    @Override
    public void run() {
        ((WatchTowerPanel2) WindowManager.getWindow(WindowManager.WindowType.watchReportsDetailsWindow)).show(owner.fromUserAction, owner.pendingTower, false);
    }
}
