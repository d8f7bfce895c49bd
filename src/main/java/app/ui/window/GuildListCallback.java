/*
 * Applies a guild leaderboard reply to its RankingScreen only while canOpen holds and the power
 * tab is selected; otherwise the reply is dropped. Success stores the guild list and its matching
 * rank list, redraws the ranking and sets the timer label, while failure hides the loading view
 * and shows the join button.
 */
package app.ui.window;

import app.game.api.LeaderboardApi;
import app.i18n.Messages;
import com.syvalia.protobuf.GuildInfo;

import java.util.List;

class GuildListCallback implements LeaderboardApi.GuildCallback {
    final RankingScreen owner;

    GuildListCallback(RankingScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<GuildInfo> list, List<Integer> list2, String str) {
        if (this.owner.canOpen() && this.owner.selectedTab == this.owner.powerTab) {
            this.owner.rankLabel.setVisible(true);
            this.owner.loadingView.hide();
            this.owner.guildList = list;
            this.owner.guildRanks = list2;
            this.owner.showGuildRanking();
            // A null or empty str selects message 2679; any other str is formatted into message
            // 2678.
            if (str == null || str.length() < 1) {
                this.owner.guildTimerLabel.setText(Messages.getMessage(2679));
            } else {
                this.owner.guildTimerLabel.setText(Messages.formatMessage(2678, str));
            }
        }
    }

    @Override
    public void onFailure() {
        if (this.owner.canOpen() && this.owner.selectedTab == this.owner.powerTab) {
            this.owner.loadingView.hide();
            this.owner.joinButton.setVisible(true);
        }
    }
}
