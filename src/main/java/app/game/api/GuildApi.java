/*
 * Builds guild action requests, wraps each in a Msg and sends it through ServerConnection. Most
 * actions go through sendRequest, which either sends with no callback or routes the reply through
 * a GuildInfoCallback; the list, page and gift queries attach their own callback wrappers instead.
 * A few actions also change GameSync.guildState or call EventTracker as soon as the request is
 * sent, without waiting for the reply. The four instance fields hold the guild-list paging state.
 * refreshGuildList resets that state, canTurnPage reads it, and loadGuildPage uses it to choose
 * the exclusive starting key, so paging only works when one instance is used across these calls.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ServerConnection;
import app.support.EventTracker;
import app.support.GameLog;

import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.EntryPolicy;
import com.syvalia.protobuf.GuildActionRequest;
import com.syvalia.protobuf.GuildActionRequestType;
import com.syvalia.protobuf.GuildActionResponse;
import com.syvalia.protobuf.GuildGift;
import com.syvalia.protobuf.GuildInfo;
import com.syvalia.protobuf.Member;
import com.syvalia.protobuf.Msg;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class GuildApi {
    /**
     * Current position in the guild list, used together with pageKeys to pick a starting key; both
     * page methods copy it and pass the copy to their callback wrapper.
     */
    int pageIndex = 0;
    /**
     * Decides which neighbouring key a turn reads: realTurn in loadGuildPage and the offset in
     * canTurnPage are 1 only when the turn direction differs from this flag. refreshGuildList sets
     * it to true.
     */
    boolean reversed = false;
    /**
     * When false, canTurnPage rejects every turn in both directions; refreshGuildList sets it to
     * false, so turning stays blocked until it becomes true again.
     */
    boolean hasMore = true;
    /**
     * Exclusive starting keys indexed by page position; loadGuildPage reads them with get, so
     * every index it uses must lie inside the list. refreshGuildList empties it.
     */
    ArrayList<ByteString> pageKeys = new ArrayList<>();

    /**
     * Receives results of list queries; refreshGuildList, loadGuildPage and searchGuild each wrap
     * it in their own callback class.
     */
    public interface GuildListCallback {
        void onGuildsLoaded(List<GuildInfo> guilds);

        void onRefreshed();

        void onError(String error);
    }

    public interface GuildGiftCallback {
        void onGiftsLoaded(List<GuildGift> gifts);

        void onError(String error);
    }

    public interface GuildActionCallback {
        void onResponse(GuildActionResponse response);

        void onError(String error);
    }

    /**
     * Fire-and-forget overload, used for chat, help and gift claims, where nothing reports the
     * outcome back to the caller.
     */
    private void sendRequest(GuildActionRequest.Builder requestBuilder) {
        sendRequest(requestBuilder, null);
    }

    private void sendRequest(GuildActionRequest.Builder requestBuilder, GuildActionCallback callback) {
        GuildActionRequest request = requestBuilder.build();
        Msg msg = new Msg.Builder().guildActionRequest(request).build();

        // A null callback means a plain send; otherwise the reply is handled by a
        // GuildInfoCallback that holds this instance and the caller's callback.
        if (callback == null) {
            ServerConnection.send(msg);
        } else {
            ServerConnection.sendWithCallback(msg, new GuildInfoCallback(this, callback));
        }
    }

    // 玩家行为

    // 创建公会
    public void createGuild(String name, EntryPolicy entryPolicy, int flag, String description, String locationStr, int autokick_time, GuildActionCallback callback) {
        // Every field is set unconditionally here, unlike changeGuildSetting, which skips fields
        // marked as unchanged.
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.createNewGuild);
        requestBuilder.name(name);
        requestBuilder.entryPolicy(entryPolicy);
        requestBuilder.flag(flag);
        requestBuilder.description(description);
        requestBuilder.location(locationStr);
        requestBuilder.autoKickDay(autokick_time);

        sendRequest(requestBuilder, callback);
    }

    // 解散公会
    public void disbandGuild(GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.disbandGuild);
        sendRequest(requestBuilder, callback);
    }

    // 查询推荐公会
    public void searchRecommended(GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.recommandSearching);
        sendRequest(requestBuilder, callback);
    }

    // 根据名称精确查询公会
    public void searchByName(String name, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.nameSearching);
        requestBuilder.name(name);
        sendRequest(requestBuilder, callback);
    }

    //拒绝加入公会请求
    public void declineJoinRequest(String name, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.declineJoinRequest);
        requestBuilder.name(name);

        // The Member carries only the castle name, which is the shape updateJoinRequests removes by.
        ArrayList<Member> newMembers = new ArrayList<>();
        newMembers.add(new Member.Builder().memberInfo(new CastleInfo.Builder().name(name).build()).build());
        // The local join-request list is updated before the request goes out, so the entry
        // disappears whatever the server answers.
        GameSync.guildState.updateJoinRequests(newMembers);
        sendRequest(requestBuilder, callback);
    }


    //拒绝所有公会请求
    public void declineAllJoinRequests(GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.declineAllJoinRequest);
        // Local requests are cleared before sending, so the list is empty even if the server
        // rejects the action.
        GameSync.guildState.clearJoinRequests();
        sendRequest(requestBuilder, callback);
    }


    // 查询全部公会
    public boolean canTurnPage(boolean isRight) {
        if (!hasMore)
            return false;
        // Right turns require that the key loadGuildPage will read exists: with reversed true and
        // pageIndex 2 this needs 2 < size, and with reversed false it needs 3 < size. Left turns
        // require pageIndex above 1 when reversed is true and above 0 when it is false.
        if (isRight)
            return pageIndex + (isRight != reversed ? 1 : 0) < pageKeys.size();
        else
            return pageIndex > (isRight != reversed ? 1 : 0);
    }


    public void refreshGuildList(GuildListCallback callback) {
        // Paging state is reset before the request is sent, so keys from earlier pages are gone;
        // with hasMore false, canTurnPage blocks turns until hasMore is set true again.
        reversed = true;
        pageIndex = 0;
        hasMore = false;
        pageKeys.clear();

        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.searchGuilds);
        GuildActionRequest request = requestBuilder.build();
        Msg msg = new Msg.Builder().guildActionRequest(request).build();
        // The index is 0 here because of the reset above; it is handed to GuildPageCallback.
        int index = pageIndex;
        ServerConnection.sendWithCallback(msg, new GuildPageCallback(this, callback, index));
    }

    public void loadGuildPage(GuildListCallback callback, boolean isRight) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.searchGuilds);

        // Captured before sending, so the callback receives the index as it was before the turn.
        int index = pageIndex;

        // True when the turn direction differs from reversed; it shifts the key index by one in
        // both branches.
        boolean realTurn = isRight != reversed;

        if (isRight) {
            // For example, with reversed false and pageIndex 1, a right turn reads key 2. Reading
            // past the end throws IndexOutOfBoundsException; canTurnPage tests this same index for
            // right turns.
            requestBuilder.exclusiveStartingKey(pageKeys.get(pageIndex + (realTurn ? 1 : 0)));
        } else {
            GameLog.info("guildPageIndex = " + pageIndex);
            // A left turn steps two or three keys back: with pageIndex 3 and reversed false the
            // offset is 1; with reversed true realTurn is true and the offset is 0.
            int offset = pageIndex - 2 - (realTurn ? 1 : 0);
            // A negative offset sets no starting key, so the request asks for the list from its
            // beginning.
            if (offset >= 0) {
                requestBuilder.exclusiveStartingKey(pageKeys.get(offset));
            }
        }

        GuildActionRequest request = requestBuilder.build();
        Msg msg = new Msg.Builder().guildActionRequest(request).build();

        // GuildPageNavCallback receives the pre-turn index, the direction and realTurn.
        ServerConnection.sendWithCallback(msg, new GuildPageNavCallback(this, callback, index, isRight, realTurn));
    }


    //根据名称查询多个公会
    public void searchGuild(String query, GuildListCallback callback) {
        // Uses the searchGuild action type and delivers results through GuildInfosCallback to a
        // GuildListCallback; searchByName instead uses nameSearching and the single-response
        // callback.
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.searchGuild);
        requestBuilder.name(query);

        Msg msg = new Msg.Builder().guildActionRequest(requestBuilder.build()).build();


        ServerConnection.sendWithCallback(msg, new GuildInfosCallback(this, callback));
    }

    public void changeGuildSetting(EntryPolicy newEntryPolicy, int newAutoKickDay, int newFlag, String newDescription, String newLocationStr, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.changeGuildSetting);
        // Each setting is optional: a null object or an out-of-range number leaves that field
        // unset in the request.
        if (newEntryPolicy != null) {
            requestBuilder.entryPolicy(newEntryPolicy);
        }
        // Any negative flag is omitted; 0 is sent.
        if (newFlag >= 0) {
            requestBuilder.flag(newFlag);
        }
        if (newDescription != null) {
            requestBuilder.description(newDescription);
        }
        if (newLocationStr != null) {
            requestBuilder.location(newLocationStr);
        }

        // The threshold is -1, not 0: -1 is sent, while -2 or lower leaves autoKickDay unset.
        if (newAutoKickDay >= -1) {
            requestBuilder.autoKickDay(newAutoKickDay);
        }

        sendRequest(requestBuilder, callback);
    }

    // 同意加入公会请求
    public void approveJoin(String name, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.approveJoinRequest);
        requestBuilder.name(name);


        // Same local removal by castle name as declineJoinRequest, also done before the request is
        // sent.
        ArrayList<Member> newMembers = new ArrayList<>();
        newMembers.add(new Member.Builder().memberInfo(new CastleInfo.Builder().name(name).build()).build());
        GameSync.guildState.updateJoinRequests(newMembers);


        sendRequest(requestBuilder, callback);
    }

    // 经理

    // 邀请玩家
    public void inviteMember(String inviteInfo, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.invitationMaking);
        requestBuilder.name(inviteInfo);

        sendRequest(requestBuilder, callback);
    }

    // 踢人
    public void kickMember(String info, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.kickOne);
        requestBuilder.name(info);

        sendRequest(requestBuilder, callback);
    }

    // 公会成员

    // 申请加入公会
    public void applyToJoin(String guildInfo, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.askToJoinGuild);
        requestBuilder.name(guildInfo);

        sendRequest(requestBuilder, callback);
    }

    //对接受邀请进行反馈
    public void acceptInvitation(long timeStamp, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.invitationAccepting);
        // The invitation is identified only by its timestamp; rejectInvitation uses the same
        // field.
        requestBuilder.timeStamp(timeStamp);

        sendRequest(requestBuilder, callback);
    }

    public void rejectInvitation(long timeStamp, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.invitationRejecting);
        requestBuilder.timeStamp(timeStamp);
        sendRequest(requestBuilder, callback);
    }

    // 加入公会 （直接加入某个公会 不用经过申请，只有当公会是open的时候才能调用这个）
    public void joinOpenGuild(String guildName, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.joinOpenGuild);
        requestBuilder.name(guildName);

        // The join event is tracked right after sending, before any reply arrives, so it is
        // recorded whether or not the join succeeds.
        sendRequest(requestBuilder, callback);

        // 统计事件: 加入公会
        EventTracker.trackJoinGuild();
    }

    // 创建者

    // 降级玩家
    public void demoteMember(String name, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.demoteOne);
        requestBuilder.name(name);

        sendRequest(requestBuilder, callback);
    }

    // 升职
    public void promoteMember(String name, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.promoteOne);
        requestBuilder.name(name);

        sendRequest(requestBuilder, callback);
    }

    // 移交领导权
    public void transferLeadership(String name, GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.transferLeadership);
        requestBuilder.name(name);

        sendRequest(requestBuilder, callback);
    }

    // 发送公会聊天
    public void sendChat(String content) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.guildChat);
        requestBuilder.chat(content);

        // No callback is attached, so nothing reports whether the chat message was delivered.
        sendRequest(requestBuilder);
    }


    // 退出当前公会
    public void quitGuild(GuildActionCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.quitGuild);

        sendRequest(requestBuilder, callback);
    }

    // 公会辅助

    // 帮助建筑或科研加速
    public void giveHelp(String helpName, boolean isHelpBuilding) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.giveHelp);
        requestBuilder.helpName(helpName);

        // Exactly one of the two flags is set to true; the other is left unset.
        if (isHelpBuilding) {
            requestBuilder.helpBuilding(true);
        } else {
            requestBuilder.helpResearch(true);
        }


        sendRequest(requestBuilder);

        // The local help opportunity is removed after sending, without waiting for the reply;
        // giveHelpAll clears all of them the same way.
        GameSync.guildState.removeHelpOpportunity(helpName, isHelpBuilding);
    }

    public void giveHelpAll() {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.giveHelpAll);

        sendRequest(requestBuilder);

        GameSync.guildState.clearHelpOpportunities();
    }


    // 资源捐赠

    // 请求当前公会礼物木箱
    public void searchGuildGifts(GuildGiftCallback callback) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.searchGuildGifts);

        Msg requestMsg = new Msg.Builder().guildActionRequest(requestBuilder.build()).build();
        // The reply is routed through GuildGiftsCallback to a GuildGiftCallback, not through
        // sendRequest.
        ServerConnection.sendWithCallback(requestMsg, new GuildGiftsCallback(this, callback));
    }

    // 领取物品
    public void acquireGuildGift(long id) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.acquireGuildGift);
        // The gift id passed in goes into the guildGiftTime field; acquireGuildGiftByDiamond does
        // the same and also widens the int type to long.
        requestBuilder.guildGiftTime(id);

        sendRequest(requestBuilder);
    }

    // 钻石领取物品
    public void acquireGuildGiftByDiamond(long id, int type) {
        GuildActionRequest.Builder requestBuilder = new GuildActionRequest.Builder();
        requestBuilder.actionType(GuildActionRequestType.acquireGuildGiftByDimond);
        requestBuilder.guildGiftTime(id);
        requestBuilder.guildGiftType((long) type);

        sendRequest(requestBuilder);
    }


}
