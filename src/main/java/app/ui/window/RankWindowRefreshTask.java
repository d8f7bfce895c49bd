package app.ui.window;

import app.city.hud.WindowManager;

class RankWindowRefreshTask implements Runnable {
    final TroopBoostWindow owner;

    RankWindowRefreshTask(TroopBoostWindow troopBoostWindow) {
        owner = troopBoostWindow;
    }

    @Override
    public void run() {
        // Reopens the rank window only when it was the recorded target.
        if (owner.target == WindowManager.WindowType.rankWindow) {
            ((RankingScreen) WindowManager.getWindow(WindowManager.WindowType.rankWindow)).open(false);
        }
    }
}
