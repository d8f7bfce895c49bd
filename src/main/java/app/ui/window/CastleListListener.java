/*
 * Receives the castle leaderboard result for RankingScreen. On success it stores the castles and
 * their ranks and redraws; on failure it reveals the join button.
 */
package app.ui.window;

import app.game.api.LeaderboardApi;
import com.syvalia.protobuf.CastleInfo;

import java.util.List;

class CastleListListener implements LeaderboardApi.CastleCallback {
    final RankingScreen owner;

    CastleListListener(RankingScreen screen) {
        owner = screen;
    }


    @Override
    public void onSuccess(List<CastleInfo> castles, List<Integer> rankings) {
        // Replies are dropped if the screen cannot open or the user has moved off the castle tab,
        // so a late reply never redraws another tab.
        if (owner.canOpen() && owner.selectedTab == owner.castleTab) {
            owner.rankLabel.setVisible(true);
            owner.loadingView.hide();
            owner.castleList = castles;
            owner.castleRanks = rankings;
            owner.showCastleRanking();
        }
    }

    @Override
    public void onFailure() {
        // Only the spinner and join button change here; castleList and castleRanks keep their
        // earlier values.
        if (owner.canOpen() && owner.selectedTab == owner.castleTab) {
            owner.loadingView.hide();
            owner.joinButton.setVisible(true);
        }
    }
}
