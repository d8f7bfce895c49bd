/*
 * Callback that updates the guild search window after a guild list request. Every outcome first
 * clears the applicants flag; only when the window is not loading does it rebuild the list and
 * scroll bounds, otherwise the result is dropped.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildInfo;

import java.util.List;

import app.game.api.GuildApi;
import app.guild.ui.MessageLog;
import app.i18n.Messages;

class GuildListCallback4 implements GuildApi.GuildListCallback {
    final GuildSearchWindow screen;

    @Override
    public void onGuildsLoaded(List<GuildInfo> guildInfoList) {
        this.screen.applicantsShown = false;
        if (!this.screen.isLoading()) {
            // A non-empty previous result set becomes the recommended list before being replaced,
            // so an empty earlier search leaves the recommendations unchanged.
            if (this.screen.searchResults.size() > 0) {
                this.screen.recommendedGuilds.clear();
                this.screen.recommendedGuilds.addAll(this.screen.searchResults);
            }
            this.screen.searchResults.clear();
            this.screen.searchResults.addAll(guildInfoList);
            this.screen.rebuildList();
            this.screen.updateScrollBounds();
            // Scrolls to half the maximum, e.g. 400 when getMaxY is 800.
            this.screen.setScrollPosition(this.screen.scrollPane.getMaxY() / 2f);
        }
    }

    @Override
    public void onRefreshed() {
        screen.applicantsShown = false;
        if (!screen.isLoading()) {
            screen.rebuildList();
            screen.updateScrollBounds();
            MessageLog.showMessage(Messages.getMessage(1277), Color.RED);
        }
    }

    @Override
    public void onError(String error) {
        screen.applicantsShown = false;
        if (!screen.isLoading()) {
            screen.rebuildList();
            screen.updateScrollBounds();
            // The error text is not shown; a fixed localized message is logged in red.
            MessageLog.showMessage(Messages.getMessage(1276), Color.RED);
        }
    }

    GuildListCallback4(GuildSearchWindow screen) {
        this.screen = screen;
    }
}
