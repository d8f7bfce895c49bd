/*
 * Handles a castle list reply. Both paths clear the refreshing flag. Only when the owner has no
 * castles yet does it update the controls and then list response.searchResults, or show message
 * 2939 on an error.
 */
package app.ui.window;

import app.game.api.GuildApi;
import com.syvalia.protobuf.GuildActionResponse;

class GuildSearchFailureCallback implements GuildApi.GuildActionCallback {
    final CastleSearchScreen owner;

    GuildSearchFailureCallback(CastleSearchScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GuildActionResponse response) {
        this.owner.refreshing = false;
        if(this.owner.hasNoCastles()) {
            this.owner.updateControls();
            this.owner.showCastles(response.searchResults);
        }

    }

    @Override
    public void onError(String error) {
        this.owner.refreshing = false;
        if(this.owner.hasNoCastles()) {
            this.owner.updateControls();
            this.owner.showMessage(2939);
        }

    }
}
