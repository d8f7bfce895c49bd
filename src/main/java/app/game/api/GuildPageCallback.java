/*
 * Handles the reply for loading the guild page at the index captured when the request was made. It
 * shares paging state with its GuildApi owner: hasMore, pageIndex and the list of page start keys.
 * A reply is used only when it succeeded and the owner is still on that page.
 */
package app.game.api;

import app.network.ProtobufClient;
import com.syvalia.protobuf.GuildActionResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class GuildPageCallback extends ProtobufClient.ResponseCallback {

    final GuildApi owner;
    final GuildApi.GuildListCallback listener;
    final int pageIndex;

    GuildPageCallback(GuildApi owner, GuildApi.GuildListCallback listener, int pageIndex) {
        this.owner = owner;
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onPush(Field ownerField, Msg response) {
        // Set before any check, so failed and stale replies also set hasMore back to true.
        owner.hasMore = true;
        GuildActionResponse resp = response.guildActionResponse;
        if (!resp.success) {
            listener.onError(resp.fail_reason);
            return;
        }
        // The page was changed while this request was pending
        if (owner.pageIndex != pageIndex) {
            listener.onError("guildPageIndex != eventualIndex");
            return;
        }

        // The reply's start key is appended so that the next page can be requested from it; a null
        // key adds nothing.
        if (resp.exclusiveStartingKey != null) {
            owner.pageKeys.add(resp.exclusiveStartingKey);
        }

        listener.onGuildsLoaded(resp.guildInfos);
    }

    @Override
    public void onTimeOut(Field ownerField, Msg request) {
        super.onTimeOut(ownerField, request);
        owner.hasMore = true;
        listener.onRefreshed();
    }
}
