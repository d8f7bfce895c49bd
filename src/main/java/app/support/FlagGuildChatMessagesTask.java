/*
 * Runnable that only sets GuildChatPanel's static new-messages flag; host is never read.
 */
package app.support;

import app.guild.ui.GuildChatPanel;

class FlagGuildChatMessagesTask implements Runnable {

    final EditTextOverlay host;

    FlagGuildChatMessagesTask(EditTextOverlay host) { this.host = host; }

    @Override
    public void run() {
        GuildChatPanel.hasNewMessages = true;
    }
}
