/*
 * Calls updateCountLabel on the owning MemberListWindow when a guild action ends, on a response
 * and on an error alike, so the count is redrawn whatever the outcome.
 */
package app.ui.window;

import app.game.api.GuildApi;
import com.syvalia.protobuf.GuildActionResponse;

class GuildActionCallback2 implements GuildApi.GuildActionCallback {
    final MemberListWindow owner;

    GuildActionCallback2(MemberListWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(GuildActionResponse guildActionResponse) {
        this.owner.updateCountLabel();
    }

    @Override
    public void onError(String str) {
        this.owner.updateCountLabel();
    }
}
