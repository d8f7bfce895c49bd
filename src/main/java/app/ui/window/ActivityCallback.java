/*
 * Applies the reply to an activity request to its LeaderboardScreen, but only while that screen
 * reports isAllowed and its personal tab is still the selected one, so a reply that arrives after
 * a tab switch changes nothing.
 */
package app.ui.window;

import app.game.api.ActivityApis;
import com.syvalia.protobuf.ActivityActionResponse;

class ActivityCallback implements ActivityApis.ActivityCallback {
    final LeaderboardScreen owner;

    ActivityCallback(LeaderboardScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        if (this.owner.isAllowed() && this.owner.selectedTab == this.owner.personalTab) {
            this.owner.loadingIndicator.hide();
            this.owner.refreshButton.setVisible(true);
        }
    }

    @Override
    public void onSuccess(ActivityActionResponse activityActionResponse) {
        if (activityActionResponse.success) {
            if (this.owner.isAllowed() && this.owner.selectedTab == this.owner.personalTab) {
                this.owner.rankLabel.setVisible(true);
                this.owner.loadingIndicator.hide();
                this.owner.topScores = activityActionResponse.list;
                this.owner.fillScoreRows();
            }
        } else {
            // A reply whose success flag is false goes through onFailure, so the refresh button
            // comes back just as it does for a failed request.
            this.onFailure();
        }
    }
}
