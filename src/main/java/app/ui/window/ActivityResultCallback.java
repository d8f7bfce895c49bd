/*
 * Reacts to the reply of an activity request made for a RankingScreen's guild tab. A successful
 * reply shows the footer with the activity id and the player's own score, then reveals the status
 * label and hides the loading view. An unsuccessful reply or a failure hides the loading view and
 * shows the join button instead.
 */
package app.ui.window;

import app.game.api.ActivityApis;
import com.syvalia.protobuf.ActivityActionResponse;

class ActivityResultCallback implements ActivityApis.ActivityCallback {
    final RankingScreen owner;

    ActivityResultCallback(RankingScreen owner) {
        this.owner = owner;
    }

    @Override // app.game.api.ActivityApis.ActivityCallback
    public void onFailure() {
        // Nothing changes unless the screen can still open and the guild tab is still selected, so
        // a reply arriving after a tab switch is dropped.
        if (owner.canOpen() && owner.selectedTab == owner.guildTab) {
            owner.loadingView.hide();
            owner.joinButton.setVisible(true);
        }
    }

    @Override // app.game.api.ActivityApis.ActivityCallback
    public void onSuccess(ActivityActionResponse json) {
        if (!json.success) {
            onFailure();
        } else if (owner.canOpen() && owner.selectedTab == owner.guildTab) {
            owner.showFooter(json.activityId.intValue(), json.me.score.longValue(), false);
            owner.statusLabel.setVisible(true);
            owner.loadingView.hide();
        }
    }
}
