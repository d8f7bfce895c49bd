/*
 * Reopens a ranking window chosen by the owner's window value, using either the rank window or the
 * throne battle leaderboard. The matching window is fetched and opened with false. Any other value
 * matches no case, and a missing window is skipped, so both do nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class RankWindowCloser implements Runnable {
    final ThroneBuffScreen owner;

    RankWindowCloser(ThroneBuffScreen throneBuffScreen) {
        owner = throneBuffScreen;
    }

    public void run() {
        // In Java a switch on a null enum throws NullPointerException, so owner.window must be set
        // before this runs.
        switch (owner.window) {
            case rankWindow: {
                RankingScreen rankingScreen = (RankingScreen) WindowManager.getWindow(
                        WindowType.rankWindow);
                if (rankingScreen != null) {
                    rankingScreen.open(false);
                }
                break;
            }
            case throneBattleLeaderboardWindow: {
                GuildRankWindow guildRankWindow = (GuildRankWindow) WindowManager.getWindow(
                        WindowType.throneBattleLeaderboardWindow);
                if (guildRankWindow != null) {
                    guildRankWindow.open(false);
                }
                break;
            }
        }
    }
}
