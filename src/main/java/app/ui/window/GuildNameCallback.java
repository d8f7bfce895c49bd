/*
 * Both outcomes clear the region map screen's initialized flag. On success, a non-empty name
 * string sets the owner label to "Owner: " plus that name, and the guild list is not read.
 */
package app.ui.window;

import com.syvalia.protobuf.GuildNameWithScore;

import java.util.List;

import app.game.api.LeaderboardApi;

class GuildNameCallback implements LeaderboardApi.GuildListener {
    final RegionMapScreen owner;

    GuildNameCallback(final RegionMapScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final List<GuildNameWithScore> list, final String s) {
        this.owner.initialized = false;
        if (s != null && s.length() >= 1) {
            this.owner.ownerLabel.setText("Owner: " + s);
        }
    }

    @Override
    public void onFailure() {
        this.owner.initialized = false;
    }
}
