/*
 * Replaces the layout's inbox list with a loaded mail page sorted newest first. The list is only
 * refreshed when the inbox is on screen. MailLoadCallback2 posts this task through runOnUiThread.
 */
package com.syvalia.android;

import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.MailResponse;

import java.util.Collections;

class MailListUpdateTask implements Runnable {
    final MailLoadCallback2 callback;
    final MailResponse response;

    MailListUpdateTask(MailLoadCallback2 callback, MailResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The inbox list is cleared first, so each response replaces earlier results instead of
        // adding to them.
        this.callback.owner.layout.inboxMails.clear();
        for (Mail mail : this.response.mails) {
            this.callback.owner.layout.inboxMails.add(mail);
        }
        // A null exclusiveStartingKey is stored as 0, and 0 later means there is no further page,
        // which hides the footer.
        this.callback.owner.layout.pendingInbox = this.response.exclusiveStartingKey != null ? this.response.exclusiveStartingKey.longValue() : 0;
        Collections.sort(this.callback.owner.layout.inboxMails, new MailTimeComparator2(this));
        // In any other state, inboxMails is still updated but the adapter keeps its current list;
        // updateEmptyView runs either way.
        if (this.callback.owner.layout.state == MailLayout.MailLayoutState.inbox) {
            this.callback.owner.layout.adapter.setMails(this.callback.owner.layout.inboxMails);
            if (this.callback.owner.layout.pendingInbox == 0) {
                this.callback.owner.layout.footerView.setVisibility(8);
            } else {
                this.callback.owner.layout.footerView.setVisibility(0);
            }
            this.callback.owner.layout.adapter.notifyDataSetChanged();
        }
        this.callback.owner.layout.updateEmptyView();
    }
}
