/*
 * Applies the reply of a list request to a LeaderboardScreen. A successful reply stores json.list
 * as topScores and calls fillAllianceRows. A failure, or a reply flagged unsuccessful, hides the
 * loading indicator and shows the refresh button.
 */
package app.ui.window;

import app.game.api.ActivityApis;
import com.syvalia.protobuf.ActivityActionResponse;

/**
 * Callback for the server tab of LeaderboardScreen.
 */
class ListResultCallback2 implements ActivityApis.ActivityCallback {
    final LeaderboardScreen owner;

    ListResultCallback2(LeaderboardScreen owner) {
        this.owner = owner;
    }

    @Override // app.game.api.ActivityApis.ActivityCallback
    public void onFailure() {
        // Both paths check isAllowed and that serverTab is still selected, so a late reply for
        // another tab leaves the screen untouched.
        if (owner.isAllowed() && owner.selectedTab == owner.serverTab) {
            owner.loadingIndicator.hide();
            owner.refreshButton.setVisible(true);
        }
    }

    @Override // app.game.api.ActivityApis.ActivityCallback
    public void onSuccess(ActivityActionResponse json) {
        if (!json.success) {
            onFailure();
        } else if (owner.isAllowed() && owner.selectedTab == owner.serverTab) {
            owner.rankLabel.setVisible(true);
            owner.loadingIndicator.hide();
            owner.topScores = json.list;
            owner.fillAllianceRows();
        }
    }
}
