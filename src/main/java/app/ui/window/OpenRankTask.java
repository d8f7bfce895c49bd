package app.ui.window;

import app.city.hud.WindowManager;

/**
 * Opens the kingdom battle description, which returns to the ranking window when it closes.
 */
class OpenRankTask implements Runnable {
    final RankingScreen owner;

    OpenRankTask(RankingScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ThroneBuffScreen window = (ThroneBuffScreen) WindowManager.getWindow(WindowManager.WindowType.kingdomBattleDescWidnow);
        if (window != null)
            window.showWithWindow(false, WindowManager.WindowType.rankWindow);
    }
}
