/*
 * Receives guild search results for a GuildSearchWindow. On success it clears the loading flag,
 * hides the loading panel, re-enables the left button, replaces the stored results with the new
 * list and redraws. On refresh or error it shows one of two messages in the empty label and hides
 * the list.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvalia.protobuf.GuildInfo;
import app.game.api.GuildApi;
import app.i18n.Messages;

import java.util.List;

class GuildListCallback3 implements GuildApi.GuildListCallback {
    final GuildSearchWindow owner;

    GuildListCallback3(GuildSearchWindow guildSearchWindow) {
        owner = guildSearchWindow;
    }

    @Override
    public void onGuildsLoaded(List<GuildInfo> list) {
        owner.loadingFlag = false;
        owner.loadingPanel.hide();
        owner.leftButton.setTouchable(Touchable.enabled);
        // Clearing before addAll replaces the previous results instead of appending to them.
        // updateScrollBounds runs only after rebuildList has rebuilt the rows.
        owner.searchResults.clear();
        owner.searchResults.addAll(list);
        owner.rebuildList();
        owner.updateScrollBounds();
    }

    @Override
    public void onRefreshed() {
        owner.emptyLabel.setVisible(true);
        owner.emptyLabel.setText(Messages.getMessage(1277));
        owner.hideList();
    }

    @Override
    public void onError(String str) {
        owner.emptyLabel.setVisible(true);
        owner.emptyLabel.setText(Messages.getMessage(1276));
        owner.hideList();
    }
}
