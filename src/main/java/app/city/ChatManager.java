/*
 * Buffers the newest world and guild chats from push messages and tracks read state against
 * timestamps kept in Prefs. addChats appends each push in reverse order to a per-channel queue
 * capped at 50 and remembers the last chat appended. The hasNew methods load the saved read time
 * lazily and compare it with that chat's time. The markRead methods move the in-memory time
 * forward, and saveChatTimes writes it back.
 */
package app.city;

import app.support.Prefs;

import com.syvalia.protobuf.Chat;
import com.syvalia.protobuf.ChatPush;
import com.syvalia.protobuf.ChatType;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ChatManager {
    public Chat latestWorldChat;
    public Chat latestGuildChat;
    /**
     * Concurrent queues with the oldest chat at the head.
     */
    public ConcurrentLinkedQueue<Chat> worldChats=new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<Chat> guildChats=new ConcurrentLinkedQueue<>();

    /**
     * -1 means the time has not been loaded or set yet.
     */
    private long lastWorldChatsTime = -1;
    private long lastGuildChatsTime = -1;

    /**
     * Push types other than guild or world chat are ignored.
     */
    public void addChats(ChatPush chatPush) {
        if (chatPush.type == ChatType.guild_chat) {
            // Walking the push from last to first means its list is taken as newest first. For
            // example, [c3, c2, c1] is appended as c1, c2, c3, and latestGuildChat ends as c3.
            for (int i = chatPush.chats.size() - 1; i >= 0; i--) {
                Chat chat = chatPush.chats.get(i);
                guildChats.add(chat);
                latestGuildChat = chat;
            }

            // Polling removes from the head, dropping the oldest chats until 50 remain.
            while (guildChats.size() > 50) {
                guildChats.poll();
            }
        } else if (chatPush.type == ChatType.world_chat) {
            for (int i = chatPush.chats.size() - 1; i >= 0; i--) {
                Chat chat = chatPush.chats.get(i);
                worldChats.add(chat);
                latestWorldChat = chat;
            }
            while (worldChats.size() > 50) {
                worldChats.poll();
            }
        }
    }

    public boolean hasNewGuildChat() {
        if (lastGuildChatsTime == -1) {
            // Prefs is read only while the field is still -1.
            lastGuildChatsTime = Prefs.getLong2("lastGuildChatsTime", "chat");
        }
        return latestGuildChat != null && latestGuildChat.time > lastGuildChatsTime;
    }

    public boolean hasNewWorldChat() {
        if (lastWorldChatsTime == -1) {
            lastWorldChatsTime = Prefs.getLong2("lastWorldChatsTime", "chat");
        }
        return latestWorldChat != null && latestWorldChat.time > lastWorldChatsTime;
    }

    /**
     * Times still at -1 are skipped, so a time that was never loaded cannot overwrite the saved
     * one.
     */
    public void saveChatTimes() {
        if (lastWorldChatsTime != -1) {
            Prefs.putLong2("lastWorldChatsTime", "chat", lastWorldChatsTime);
        }
        if (lastGuildChatsTime != -1) {
            Prefs.putLong2("lastGuildChatsTime", "chat", lastGuildChatsTime);
        }
    }

    /**
     * Does nothing until a guild chat has arrived.
     */
    public void markGuildChatsRead() {
        if (latestGuildChat != null) {
            lastGuildChatsTime = latestGuildChat.time;
        }
    }

    public void markWorldChatsRead() {
        if (latestWorldChat != null) {
            lastWorldChatsTime = latestWorldChat.time;
        }
    }

    /**
     * The latest chats and read times are kept, so the hasNew checks still compare against the
     * last chats seen.
     */
    public void clearChats() {
        worldChats.clear();
        guildChats.clear();
    }
}
