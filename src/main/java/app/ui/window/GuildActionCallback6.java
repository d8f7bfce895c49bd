/*
 * Reloads the list of the panel behind the owning listener after a guild action, whether the call
 * succeeds or fails; the response and error text are not read.
 */
package app.ui.window;

import com.syvalia.protobuf.GuildActionResponse;
import app.game.api.GuildApi;

class GuildActionCallback6 implements GuildApi.GuildActionCallback {
    final ClosePanelListener3 owner;

    GuildActionCallback6(final ClosePanelListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final GuildActionResponse guildActionResponse) {
        this.owner.owner.reloadList();
    }

    @Override
    public void onError(final String s) {
        this.owner.owner.reloadList();
    }
}
