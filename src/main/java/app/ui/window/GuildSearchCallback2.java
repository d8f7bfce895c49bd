/*
 * Handles the reply to a guild search for searchText. Both paths clear the owner's searching flag.
 * Only when the owner still holds no castles does it update the controls and then show the single
 * result or an empty-state label.
 */
package app.ui.window;

import app.game.api.GuildApi;
import app.i18n.Messages;
import com.syvalia.protobuf.GuildActionResponse;

class GuildSearchCallback2 implements GuildApi.GuildActionCallback {
    final CastleSearchScreen owner;
    final String searchText;

    GuildSearchCallback2(CastleSearchScreen owner, String searchText) {
        this.owner = owner;
        this.searchText = searchText;
    }

    @Override
    public void onResponse(GuildActionResponse response) {
        // The flag is cleared before the check, so it is reset even when the result is not shown.
        this.owner.searching = false;
        if(this.owner.hasNoCastles()) {
            this.owner.updateControls();
            this.owner.emptyLabel.setVisible(false);
            this.owner.showSingleCastle(response.searchResults);
        }

    }

    @Override
    public void onError(String error) {
        this.owner.searching = false;
        // On an error the label is shown with message 2942 filled in with searchText, and the
        // castle list is cleared.
        if(this.owner.hasNoCastles()) {
            this.owner.updateControls();
            this.owner.emptyLabel.setVisible(true);
            this.owner.emptyLabel.setText(Messages.getMessage(2942, this.searchText));
            this.owner.clearCastles();
        }

    }
}
