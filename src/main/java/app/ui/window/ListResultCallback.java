/*
 * Applies the reply of a list request to a LeaderboardScreen. A successful reply stores json.list
 * as friendScores and fills the player rows. A failure, or a reply whose success flag is false,
 * hides the loading indicator and shows the refresh button.
 */
package app.ui.window;

import app.game.api.ActivityApis;
import com.syvalia.protobuf.ActivityActionResponse;

/**
 * Callback for the alliance tab of LeaderboardScreen.
 */
class ListResultCallback implements ActivityApis.ActivityCallback {
    final LeaderboardScreen owner;

    ListResultCallback(LeaderboardScreen owner) {
        this.owner = owner;
    }

    @Override // app.game.api.ActivityApis.ActivityCallback
    public void onFailure() {
        // Both paths act only while the screen is allowed and allianceTab is still the selected
        // tab, so a reply that arrives after a tab switch is dropped.
        if (owner.isAllowed() && owner.selectedTab == owner.allianceTab) {
            owner.loadingIndicator.hide();
            owner.refreshButton.setVisible(true);
        }
    }

    @Override // app.game.api.ActivityApis.ActivityCallback
    public void onSuccess(ActivityActionResponse json) {
        if (!json.success) {
            onFailure();
        } else if (owner.isAllowed() && owner.selectedTab == owner.allianceTab) {
            owner.rankLabel.setVisible(true);
            owner.loadingIndicator.hide();
            owner.friendScores = json.list;
            owner.fillPlayerRows();
        }
    }
}
