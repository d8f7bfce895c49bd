/*
 * Handles the reply to a move of one or two pages forward or back in the guild list and updates
 * the owner's paging state to match. A reply is applied only if it succeeded and the owner's
 * pageIndex still equals the index captured at request time; otherwise the listener gets an error.
 * Every reply and every timeout sets hasMore to true.
 */
package app.game.api;

import app.network.ProtobufClient;
import com.syvalia.protobuf.GuildActionResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class GuildPageNavCallback extends ProtobufClient.ResponseCallback {

    final GuildApi owner;
    final GuildApi.GuildListCallback listener;
    final int pageIndex;
    final boolean forward;
    final boolean wideStep;

    GuildPageNavCallback(GuildApi owner, GuildApi.GuildListCallback listener, int pageIndex, boolean forward, boolean wideStep) {
        this.owner = owner;
        this.listener = listener;
        this.pageIndex = pageIndex;
        this.forward = forward;
        this.wideStep = wideStep;
    }

    @Override
    public void onPush(Field ownerField, Msg response) {
        owner.hasMore = true;
        GuildActionResponse resp = response.guildActionResponse;
        if (!resp.success) {
            listener.onError(resp.fail_reason);
            return;
        }
        if (owner.pageIndex != pageIndex) {
            listener.onError("guildPageIndex != eventualIndex");
            return;
        }

        if (forward) {
            // With wideStep the step is 2 instead of 1. For example, index 3 moved forward with
            // wideStep becomes 5, and moved back without it becomes 2.
            owner.pageIndex += 1 + (wideStep ? 1 : 0);
        } else {
            owner.pageIndex -= 1 + (wideStep ? 1 : 0);
        }
        // Going forward appends the reply's start key. Going back trims pageKeys to pageIndex + 2
        // entries, so 6 keys after moving back to index 2 leave 4.
        if (forward) {
            if (resp.exclusiveStartingKey != null) {
                owner.pageKeys.add(resp.exclusiveStartingKey);
            }
        } else {
            // Drop the start keys of pages beyond the new position
            while (owner.pageKeys.size() > owner.pageIndex + 2) {
                owner.pageKeys.remove(owner.pageKeys.size() - 1);
            }
        }
        // reversed takes the direction of this move: true after a forward move, false after a move
        // back.
        owner.reversed = forward;
        listener.onGuildsLoaded(resp.guildInfos);
    }

    @Override
    public void onTimeOut(Field ownerField, Msg request) {
        super.onTimeOut(ownerField, request);
        owner.hasMore = true;
        listener.onRefreshed();
    }
}
