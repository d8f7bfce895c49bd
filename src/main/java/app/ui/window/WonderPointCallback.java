/*
 * Leaderboard result handler for a TroopBoostWindow: on success it hides troopPanel and shows the
 * received WonderPointInfo; on failure it hides troopPanel and writes "error" to emptyLabel, but
 * only while contentGroup is hidden.
 */
package app.ui.window;

import app.game.api.EntitlementApis;
import com.syvalia.protobuf.WonderPointInfo;

class WonderPointCallback implements EntitlementApis.LeaderboardCallback {
    final TroopBoostWindow owner;

    WonderPointCallback(TroopBoostWindow troopBoostWindow) {
        this.owner = troopBoostWindow;
    }

    @Override
    public void onSuccess(WonderPointInfo data) {
        this.owner.troopPanel.hide();
        this.owner.showWonderPoints(data);
    }

    @Override
    public void onFailure() {
        if (!this.owner.contentGroup.isVisible()) {
            this.owner.troopPanel.hide();
            this.owner.emptyLabel.setText("error");
        }
    }
}
