/*
 * Caches the player's guild state: settings, members keyed by name, join requests, chats, help
 * requests, enforcement and supply requests, invitations and pending notifications. applyGuildInfo
 * rebuilds this from a full GuildInfo snapshot. applyPush merges incremental updates into the same
 * maps and lists, where an entry lacking its payload (a null title, capacity or supplyInfo)
 * removes its name. Pushed chats wait in pendingGuildChats until a take method merges them into
 * the front of the history and saves the newest timestamp. handleNotification raises flags that
 * the consume and take methods clear, and invitation expiry times sit in a static map shared by
 * all instances.
 */
package app.city;

import app.support.StringPrefs;

import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.EnforcementRequest;
import com.syvalia.protobuf.EntryPolicy;
import com.syvalia.protobuf.GuildChat;
import com.syvalia.protobuf.GuildHelp;
import com.syvalia.protobuf.GuildInfo;
import com.syvalia.protobuf.GuildInfoPush;
import com.syvalia.protobuf.GuildInvitation;
import com.syvalia.protobuf.GuildJoinNotification;
import com.syvalia.protobuf.GuildNotification;
import com.syvalia.protobuf.GuildPromotionNotification;
import com.syvalia.protobuf.GuildSettings;
import com.syvalia.protobuf.GuildTitle;
import com.syvalia.protobuf.Member;
import com.syvalia.protobuf.ResearchEvent;
import com.syvalia.protobuf.SupplyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class GuildData {
    private String guildId;
    private boolean initialized;
    private EntryPolicy entryPolicy;
    private int flag;
    private String description;
    private String location;
    private int autoKickDay;
    /**
     * Set to the size of membersByName on a snapshot and moved by one for each removal or
     * insertion in updateMembers, so it follows the map's size.
     */
    private int memberCount;
    private Member leaderMember;
    /**
     * Sum of power over the members currently in membersByName.
     */
    private long totalPower;
    /**
     * These flags are raised by handleNotification; the kicked and disband flags are cleared by
     * their consume methods, and the join and promotion flags by their take methods.
     */
    private boolean kickedPending;
    private boolean promotionPending;
    private boolean joinPending;
    private boolean disbandPending;
    private HashMap<String, Member> membersByName = new HashMap<>();
    private HashMap<String, Member> joinRequestsByName = new HashMap<>();
    /**
     * Rebuilt from joinRequestsByName values, so its order follows HashMap iteration.
     */
    private List<Member> joinRequests = new ArrayList<>();
    /**
     * Merged chat history, newest first, capped at 100.
     */
    private List<GuildChat> guildChats = new ArrayList<>();
    /**
     * Timestamp of the newest merged chat, also saved in StringPrefs.
     */
    private long lastGuildChatTime = 0;
    /**
     * Pushed chats not yet merged, newest first, capped at 100.
     */
    private List<GuildChat> pendingGuildChats = new ArrayList<>();
    private List<GuildHelp> myHelpRequests = new ArrayList<>();
    private List<GuildHelp> helpOpportunities = new ArrayList<>();
    /**
     * Static, so every instance shares it, and applyGuildInfo on any instance clears it.
     */
    private static HashMap<String, Long> invitationExpireTimes = new HashMap<>();
    private HashMap<String, EnforcementRequest> enforcementRequests = new HashMap<>();
    private HashMap<String, SupplyRequest> supplyRequests = new HashMap<>();
    private ArrayList<GuildPromotionNotification> promotionNotifications = new ArrayList<>();
    private ArrayList<GuildJoinNotification> joinNotifications = new ArrayList<>();
    private long cachedTimestamp = -1;
    /**
     * hasNewGuildGift compares this with lastGuildGiftTime.
     */
    private long lastSeenGuildGiftTime;
    private long lastGuildGiftTime;
    private long wonderOwnerExpireTime;

    public List<GuildChat> takeGuildChats() {
        int i;
        // Inserting from the end at index 0 keeps the pending order ahead of the history. With
        // history [h1] and pending [p1, p2], the result is [p1, p2, h1].
        for (i = pendingGuildChats.size() - 1; i >= 0; i--) {
            guildChats.add(0, pendingGuildChats.get(i));
        }
        // Removing from the end drops the oldest chats.
        while (guildChats.size() > 100) {
            guildChats.remove(guildChats.size() - 1);
        }
        pendingGuildChats.clear();
        List<GuildChat> chats = guildChats;
        if (!chats.isEmpty()) {
            lastGuildChatTime = chats.get(0).timeStamp;
            // Saved so that applyGuildInfo can reload it.
            StringPrefs.putLong("gctsk", "gctsfn", lastGuildChatTime);
        }
        // Returns the live history list.
        return chats;
    }

    /**
     * Performs the same merge as takeGuildChats but returns only the chats that were pending.
     */
    public List<GuildChat> takePendingGuildChats() {
        int i;
        List<GuildChat> chats = pendingGuildChats;
        for (i = pendingGuildChats.size() - 1; i >= 0; i--) {
            guildChats.add(0, pendingGuildChats.get(i));
        }
        while (guildChats.size() > 100) {
            guildChats.remove(guildChats.size() - 1);
        }
        // A new list replaces the old one instead of clearing it, because chats refers to the old
        // list and must keep its contents for the caller.
        pendingGuildChats = new ArrayList<>();
        List<GuildChat> guildChats = this.guildChats;
        if (!guildChats.isEmpty()) {
            lastGuildChatTime = guildChats.get(0).timeStamp;
            StringPrefs.putLong("gctsk", "gctsfn", lastGuildChatTime);
        }
        return chats;
    }

    public void clearHelpOpportunities() {
        helpOpportunities.clear();
    }

    public void markGuildGiftSeen() {
        lastSeenGuildGiftTime = GameSync.getSyncedTime();
        StringPrefs.putLong("lggtsk", "lggtsfn", lastSeenGuildGiftTime);
    }

    public void setInitialized(boolean value) {
        initialized = value;
    }

    public void setGuildId(String value) {
        guildId = value;
    }

    /**
     * First member with the leader title in the snapshot, or null.
     */
    public Member findLeader(GuildInfo guildInfo) {
        for (Member member : guildInfo.members.list) {
            if (member.title == GuildTitle.leader) {
                return member;
            }
        }
        return null;
    }

    public int getMemberCount(GuildInfo guildInfo) {
        return guildInfo.members.list.size();
    }

    /**
     * Matches on the player's name from GameSync.userState and returns null when the player is not
     * listed.
     */
    public GuildTitle getRole(GuildInfo guildInfo) {
        for (Member member : guildInfo.members.list) {
            if (member.memberInfo.name.equals(GameSync.userState.name)) {
                return member.title;
            }
        }
        return null;
    }

    public String getGuildId() {
        return guildId;
    }

    /**
     * Optional sections replace state only when present. The enforcement, supply and invitation
     * sections are always cleared and refilled from their lists. The saved seen-times are reloaded
     * at the end.
     */
    public void applyGuildInfo(GuildInfo guildInfo) {
        if (guildInfo.settings != null) {
            applySettings(guildInfo.settings);
        }
        if (guildInfo.members != null) {
            // Clearing the map and zeroing totalPower lets updateMembers rebuild both from
            // scratch, and memberCount is then taken from the map.
            membersByName.clear();
            totalPower = 0;
            updateMembers(guildInfo.members.list);
            memberCount = membersByName.size();
        }
        if (guildInfo.joinRequestList != null) {
            clearJoinRequests();
            updateJoinRequests(guildInfo.joinRequestList.list);
        }
        // A chat snapshot replaces the history and discards any chats that were still pending.
        if (guildInfo.guildChatInfo != null) {
            pendingGuildChats.clear();
            guildChats.clear();
            for (GuildChat guildChat : guildInfo.guildChatInfo.list) {
                guildChats.add(guildChat);
            }
        }
        // Help entries pass through applyHelp, so the snapshot is filtered the same way as pushes.
        if (guildInfo.guildHelpInfo != null) {
            myHelpRequests.clear();
            helpOpportunities.clear();
            for (GuildHelp guildHelp : guildInfo.guildHelpInfo.list) {
                applyHelp(guildHelp);
            }
        }

        if (guildInfo.lastGuildGift != null) {
            lastGuildGiftTime = guildInfo.lastGuildGift;
        }
        if (guildInfo.wonderOwnerExpireTime != null) {
            wonderOwnerExpireTime = guildInfo.wonderOwnerExpireTime;
        }

        enforcementRequests.clear();
        if (guildInfo.enforcementRequestInfo.size() > 0) {
            for (EnforcementRequest request : guildInfo.enforcementRequestInfo) {
                updateEnforcement(request);
            }
        }

        supplyRequests.clear();
        if (guildInfo.supplyRequestInfo.size() > 0) {
            for (SupplyRequest request : guildInfo.supplyRequestInfo) {
                updateSupply(request);
            }
        }

        // Clears the shared static map, dropping invitations recorded by any instance.
        invitationExpireTimes.clear();
        if (guildInfo.guildInvitations.size() > 0) {
            for (GuildInvitation invitation : guildInfo.guildInvitations) {
                invitationExpireTimes.put(invitation.name, invitation.expire);
            }
        }

        lastSeenGuildGiftTime = StringPrefs.getLong("lggtsk", "lggtsfn");
        lastGuildChatTime = StringPrefs.getLong("gctsk", "gctsfn");
    }

    /**
     * Counts opportunities with fewer receipts than helpMaxTime whose building event, or research
     * event when there is no building info, ends after the synced time. For example, a begin time
     * of 1000 with a total time of 500 ends at 1500 and counts while the time is 1400. An entry
     * with neither event is not counted.
     */
    public int countOpenHelps() {
        int i = 0;
        for (GuildHelp help : helpOpportunities) {
            if (help.helpReceived.size() < help.helpMaxTime) {
                BuildingInfo helpBuildingInfo = help.helpBuildingInfo;
                if (helpBuildingInfo != null) {
                    if (helpBuildingInfo.event.beginTimeStamp + helpBuildingInfo.event.totalTime >
                            GameSync.getSyncedTime()) {
                        i++;
                    }
                } else {
                    ResearchEvent helpResearchEvent = help.helpResearchEvent;
                    if (helpResearchEvent != null) {
                        if (helpResearchEvent.beginTimeStamp + helpResearchEvent.totalTime >
                                GameSync.getSyncedTime()) {
                            i++;
                        }
                    }
                }
            }
        }
        return i;
    }

    public List<GuildHelp> getMyHelpRequests() {
        return myHelpRequests;
    }


    /**
     * Clears the flag but keeps the list; the next join notification empties it first, so entries
     * build up only until they are taken.
     */
    public ArrayList<GuildJoinNotification> takeJoinNotifications() {
        joinPending = false;
        return joinNotifications;
    }

    public List<Member> getJoinRequests() {
        return joinRequests;
    }


    public int getAutoKickDay() {
        return autoKickDay;
    }


    public Member getLeader() {
        return leaderMember;
    }


    public String getLocation() {
        return location;
    }


    /**
     * Key view backed by the map, so it changes as members change.
     */
    public Set<String> getMemberNames() {
        return membersByName.keySet();
    }

    /**
     * Reads the cached map; returns null when the player is not a member.
     */
    public GuildTitle getMyTitle() {
        Member member = getMember(GameSync.userState.name);
        if (member != null) {
            return member.title;
        }
        return null;
    }

    public long getTotalPower() {
        return totalPower;
    }

    public ArrayList<GuildPromotionNotification> takePromotionNotifications() {
        promotionPending = false;
        return promotionNotifications;
    }


    public HashMap<String, SupplyRequest> getSupplyRequests() {
        return supplyRequests;
    }


    public boolean consumeDisbandFlag() {
        boolean pending = disbandPending;
        disbandPending = false;
        return pending;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Also requires GameSync.guildState to be initialized, not this instance.
     */
    public boolean hasNewGuildGift() {
        return lastGuildGiftTime > lastSeenGuildGiftTime && GameSync.guildState.isInitialized();
    }

    public boolean isPromotionPending() {
        return promotionPending;
    }

    public boolean consumeKickedFlag() {
        boolean pending = kickedPending;
        kickedPending = false;
        return pending;
    }

    public boolean hasPendingGuildChats() {
        return pendingGuildChats.size() > 0;
    }

    public boolean isJoinPending() {
        return joinPending;
    }

    /**
     * Each entry first removes any member with the same name, subtracting its power and count, and
     * then adds itself back only if its title is non-null, so a null title means removal. For
     * example, a member with 100 power updated to 150 raises totalPower by 50, and the same member
     * with a null title lowers it by 100. leaderMember is assigned only here.
     */
    private void updateMembers(List<Member> list) {
        for (Member member : list) {
            Member existingMember = membersByName.get(member.memberInfo.name);
            if (existingMember != null) {
                totalPower -= existingMember.memberInfo.power;
                membersByName.remove(existingMember.memberInfo.name);
                memberCount--;
            }
            if (member.title != null) {
                totalPower += member.memberInfo.power;
                membersByName.put(member.memberInfo.name, member);
                memberCount++;

                if (member.title == GuildTitle.leader) {
                    leaderMember = member;
                }
            }
        }
    }

    /**
     * Merges only the sections present; nothing is cleared here, and removals come only from
     * payload-less entries.
     */
    public void applyPush(GuildInfoPush push) {
        if (push.guildSettingUpdates != null) {
            applySettings(push.guildSettingUpdates);
        }
        if (push.memberUpdates.size() > 0) {
            updateMembers(push.memberUpdates);
        }
        if (push.joinRequestUpdates.size() > 0) {
            updateJoinRequests(push.joinRequestUpdates);
        }


        if (push.guildChatUpdates.size() > 0) {
            // Pushed chats stay pending until a take method merges them.
            appendGuildChats(push.guildChatUpdates);
        }


        if (push.guildHelpInfoUpdates.size() > 0) {
            for (GuildHelp guildHelp : push.guildHelpInfoUpdates) {

                applyHelp(guildHelp);
            }
        }

        if (push.guildNotification != null) {

            handleNotification(push.guildNotification);
        }

        if (push.guildGiftTimestamp != null) {
            lastGuildGiftTime = push.guildGiftTimestamp;

        }

        if (push.wonderOwnerExpireTime != null) {
            wonderOwnerExpireTime = push.wonderOwnerExpireTime;

        }



        if (push.enforcementRequestUpdate != null) {
            updateEnforcement(push.enforcementRequestUpdate);
        }
        if (push.supplyRequestUpdate != null) {
            updateSupply(push.supplyRequestUpdate);
        }
        if (push.guildInvitationUpdate != null) {
            // Adds or overwrites the expiry for the name; entries are never removed here.
            invitationExpireTimes.put(push.guildInvitationUpdate.name, push.guildInvitationUpdate.expire);

        }
    }

    public int getFlag() {
        return flag;
    }


    /**
     * Sums over the snapshot without touching the cached totalPower.
     */
    public long sumPower(GuildInfo guildInfo) {
        long power = 0;
        for (Member member : guildInfo.members.list) {
            power += member.memberInfo.power;
        }
        return power;
    }


    public EntryPolicy getEntryPolicy() {
        return entryPolicy;
    }

    /**
     * Puts the batch in front of the pending chats in its own order. With pending [old] and batch
     * [n1, n2], the result is [n1, n2, old]. Trimming from the end drops the oldest.
     */
    private void appendGuildChats(List<GuildChat> guildChats) {
        for (int i = guildChats.size() - 1; i >= 0; i--) {
            pendingGuildChats.add(0, guildChats.get(i));
        }
        while (pendingGuildChats.size() > 100) {
            pendingGuildChats.remove(pendingGuildChats.size() - 1);
        }
    }

    public EntryPolicy readEntryPolicy(GuildInfo guildInfo) {
        return guildInfo.settings.entryPolicy;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null hasGuild counts as false.
     */
    public static boolean hasGuild(CastleInfo castleInfo) {
        return castleInfo.hasGuild != null && castleInfo.hasGuild;
    }

    public int readFlag(GuildInfo guildInfo) {
        return guildInfo.settings.flag;
    }

    /**
     * True only when an expiry is recorded and lies after the synced time; expired entries stay in
     * the map.
     */
    public boolean hasValidInvitation(String name) {
        if (!invitationExpireTimes.containsKey(name)) {
            return false;
        }
        return invitationExpireTimes.get(name) > GameSync.getSyncedTime();
    }

    public HashMap<String, EnforcementRequest> getEnforcementRequests() {
        return enforcementRequests;
    }

    /**
     * A null capacity removes the name; otherwise the request replaces any earlier one under the
     * same name.
     */
    private void updateEnforcement(EnforcementRequest request) {
        if (request.capacity != null) {
            enforcementRequests.put(request.name, request);
        } else {
            enforcementRequests.remove(request.name);
        }
    }

    /**
     * A null supplyInfo removes the name; otherwise the request replaces any earlier one.
     */
    private void updateSupply(SupplyRequest request) {
        if (request.supplyInfo != null) {
            supplyRequests.put(request.name, request);
        } else {
            supplyRequests.remove(request.name);
        }
    }

    /**
     * A single notification can carry several kinds, and each kind present is handled.
     */
    public void handleNotification(GuildNotification notification) {
        if (notification.guildJoinNotification != null) {
            if (!joinPending) {
                joinNotifications.clear();
            }
            joinNotifications.add(notification.guildJoinNotification);
            joinPending = true;
        }
        if (notification.guildKickedNotification != null) {
            kickedPending = true;
        }
        if (notification.guildDisbandNotification != null) {
            disbandPending = true;
        }
        if (notification.guildPromotionNotification != null) {
            if (!promotionPending) {
                promotionNotifications.clear();
            }
            promotionNotifications.add(notification.guildPromotionNotification);
            promotionPending = true;
        }
    }

    public List<GuildHelp> getHelpOpportunities() {
        return helpOpportunities;
    }

    private void applySettings(GuildSettings settings) {
        entryPolicy = settings.entryPolicy;
        flag = settings.flag;
        description = settings.description;
        location = settings.location;
        autoKickDay = settings.autoKickDay;
    }

    /**
     * Uses the same remove-then-reinsert-if-titled rule as updateMembers. The list is rebuilt only
     * when an entry was removed or inserted, and it then follows HashMap order.
     */
    public void updateJoinRequests(List<Member> members) {
        boolean matched = false;
        for (Member member : members) {
            Member existingMember = joinRequestsByName.get(member.memberInfo.name);
            if (existingMember != null) {
                joinRequestsByName.remove(existingMember.memberInfo.name);
                matched = true;
            }
            if (member.title != null) {
                joinRequestsByName.put(member.memberInfo.name, member);
                matched = true;
            }
        }
        if (matched) {
            joinRequests.clear();
            for (Member joinRequest : joinRequestsByName.values()) {
                joinRequests.add(joinRequest);
            }
        }
    }

    public void clearJoinRequests() {
        joinRequestsByName.clear();
        joinRequests.clear();
    }

    /**
     * A help entry replaces the earlier entry from the same person of the same kind, building or
     * research. The player's own requests are kept while receipts are below the maximum. Other
     * members' requests are dropped once full or once the player has already helped.
     */
    private void applyHelp(GuildHelp guildHelp) {
        if (guildHelp.helpless.name.equals(GameSync.userState.name)) {
            removeMyHelp(guildHelp.helpless.name, guildHelp.helpBuildingInfo != null);
            if (guildHelp.helpReceived.size() < guildHelp.helpMaxTime) {
                myHelpRequests.add(guildHelp);
            }
        } else {
            removeHelpOpportunity(guildHelp.helpless.name,
                    guildHelp.helpBuildingInfo != null);
            if (guildHelp.helpReceived.size() >= guildHelp.helpMaxTime) {
                return;
            }
            if (guildHelp.helpReceived.contains(GameSync.userState.name)) {
                return;
            }
            helpOpportunities.add(guildHelp);
        }
    }

    // Drops the player's requests of the same kind (building or research)
    public void removeHelpOpportunity(String name, boolean building) {
        // A new list is assigned instead of removing in place, so a list obtained earlier from
        // getHelpOpportunities keeps its old contents.
        ArrayList<GuildHelp> helpOpportunities = new ArrayList<>();
        for (GuildHelp helpOpportunity : this.helpOpportunities) {
            // Skipped when the name matches and having building info equals the building flag. For
            // example, building true drops building requests and keeps research ones.
            if (helpOpportunity.helpless.name.equals(name) && !(helpOpportunity.helpBuildingInfo != null ^ building)) {
                continue;
            }
            helpOpportunities.add(helpOpportunity);
        }
        this.helpOpportunities = helpOpportunities;
    }

    private void removeMyHelp(String name, boolean building) {
        // A new list is assigned instead of editing in place, using the same name-and-kind test as
        // removeHelpOpportunity.
        ArrayList<GuildHelp> myHelpRequests = new ArrayList<>();
        for (GuildHelp myHelpRequest : this.myHelpRequests) {
            if (myHelpRequest.helpless.name.equals(name) && !(myHelpRequest.helpBuildingInfo != null ^ building)) {
                continue;
            }
            myHelpRequests.add(myHelpRequest);
        }
        this.myHelpRequests = myHelpRequests;
    }

    public Member getMember(String name) {
        return membersByName.get(name);
    }

    public String getDescriptionFromInfo(GuildInfo guildInfo) {
        return guildInfo.settings.description;
    }

    public static String getGuildName(CastleInfo castleInfo) {
        return castleInfo.guildName;
    }
}
