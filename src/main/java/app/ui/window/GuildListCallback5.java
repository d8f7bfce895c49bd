/*
 * Updates the guild search list when a guild query returns, fails or reports a refresh. Each path
 * first clears everyoneShown and changes the list only while the owner is not loading. A load
 * rebuilds the list, updates the scroll bounds and scrolls; refresh and error rebuild the list and
 * show a red message.
 */
package app.ui.window;

import app.i18n.Messages;
import app.guild.ui.MessageLog;
import app.game.api.GuildApi;

import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildInfo;

import java.util.List;

class GuildListCallback5 implements GuildApi.GuildListCallback
{
    final GuildSearchWindow owner;

    GuildListCallback5(GuildSearchWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void onGuildsLoaded(List<GuildInfo> guilds)
    {
        owner.everyoneShown = false;
        if(!owner.isLoading())
        {
            // If the previous recommended list is not empty, it replaces searchResults. After that
            // the new guilds become recommendedGuilds.
            if(owner.recommendedGuilds.size() > 0)
            {
                owner.searchResults.clear();
                owner.searchResults.addAll(owner.recommendedGuilds);
            }
            owner.recommendedGuilds.clear();
            owner.recommendedGuilds.addAll(guilds);
            owner.rebuildList();
            owner.updateScrollBounds();
            // Scrolls to the middle of the range; for example, a max of 600 gives a position of
            // 300.
            owner.setScrollPosition(owner.scrollPane.getMaxY() / 2f);
        }
    }

    @Override
    public void onRefreshed()
    {
        owner.everyoneShown = false;
        if(!owner.isLoading())
        {
            owner.rebuildList();
            owner.updateScrollBounds();
            MessageLog.showMessage(Messages.getMessage(1277), Color.RED);
        }
    }

    @Override
    public void onError(String message)
    {
        owner.everyoneShown = false;
        if(!owner.isLoading())
        {
            owner.rebuildList();
            owner.updateScrollBounds();
            MessageLog.showMessage(Messages.getMessage(1276), Color.RED);
        }
    }
}
