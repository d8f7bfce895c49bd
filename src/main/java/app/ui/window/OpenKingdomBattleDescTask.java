package app.ui.window;

import app.city.hud.WindowManager;

class OpenKingdomBattleDescTask implements Runnable {
    final GuildRankWindow owner;

    OpenKingdomBattleDescTask(GuildRankWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Does nothing if getWindow returns null. Any other result must be a
        // ThroneBuffScreen, or the cast throws.
        ThroneBuffScreen window = (ThroneBuffScreen) WindowManager.getWindow(WindowManager.WindowType.kingdomBattleDescWidnow);
        if (window != null)
            window.showWithWindow(false, WindowManager.WindowType.throneBattleLeaderboardWindow);
    }
}
