/*
 * Runnable whose run does nothing; it only holds the WatchTowerScreen passed in.
 */
package app.ui.window;

class WatchTowerScreenNoOpTask implements Runnable {
    final WatchTowerScreen owner;

    WatchTowerScreenNoOpTask(WatchTowerScreen watchTowerScreen) {
        owner = watchTowerScreen;
    }

    @Override
    public void run() {
    }
}
