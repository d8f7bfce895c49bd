/*
 * Guild action callback bound to a reset click listener; its response and error handlers both have
 * empty bodies, so nothing happens when the request ends.
 */
package app.ui.window;

import app.game.api.GuildApi;
import com.syvalia.protobuf.GuildActionResponse;

class GuildActionCallback4 implements GuildApi.GuildActionCallback {

    final ResetClickListener owner;

    GuildActionCallback4(ResetClickListener resetclicklistener) {
        owner = resetclicklistener;
    }

    @Override
    public void onResponse(GuildActionResponse guildactionresponse) {
    }

    @Override
    public void onError(String s) {
    }
}
