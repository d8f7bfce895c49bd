/*
 * Merges one page of mail from a load-more response into the folder it was requested for. Each
 * folder case repeats the same steps: append the mails to that folder's list in MailLayout, save
 * the response's paging key, re-sort the list, and refresh the visible list only if the layout
 * still shows that folder. Runs on the Android UI thread, posted by MailFetchCallback.
 */
package com.syvalia.android;

import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.MailResponse;

import java.util.Collections;

class MailLoadTask implements Runnable {
	final MailFetchCallback owner;
	final MailResponse response;

	MailLoadTask(MailFetchCallback owner, MailResponse response) {
		this.owner = owner;
		this.response = response;
	}

	public void run() {
		switch (this.owner.mailType) {
			case inbox: {
				// New mails are appended, so the list grows across pages, and the sort below
				// restores its order.
				for (Mail mail : this.response.mails) {
					this.owner.clickListener.mailLayout.inboxMails.add(mail);
				}
				MailLayout mailLayout = this.owner.clickListener.mailLayout;
				// A null key in the response is stored as 0, which later marks the folder as
				// having no further page.
				long startingKey = this.response.exclusiveStartingKey == null ? 0 : this.response.exclusiveStartingKey.longValue();
				mailLayout.pendingInbox = startingKey;
				// The inbox is sorted with MailBoxComparator; each folder case passes its own
				// comparator.
				Collections.sort(this.owner.clickListener.mailLayout.inboxMails, new MailBoxComparator(this));
				// If the user has moved to another folder, the list is still updated in memory but
				// the adapter is not rebound, so the visible list is left alone.
				if (this.owner.clickListener.mailLayout.state == MailLayout.MailLayoutState.inbox) {
					this.owner.clickListener.mailLayout.adapter.setMails(this.owner.clickListener.mailLayout.inboxMails);
					// The footer holding load more is hidden with View.GONE (8) when the key is 0
					// and shown with View.VISIBLE (0) for any other value.
					if (this.owner.clickListener.mailLayout.pendingInbox == 0) {
						this.owner.clickListener.mailLayout.footerView.setVisibility(8);
					} else {
						this.owner.clickListener.mailLayout.footerView.setVisibility(0);
					}
					// Needed after setMails so the ListView redraws with the merged, sorted list.
					this.owner.clickListener.mailLayout.adapter.notifyDataSetChanged();
				}
				break;
			}
			// Reports use DraftMailComparator and pendingReports; the steps are otherwise the same
			// as for the inbox.
			case reports: {
				for (Mail mail : this.response.mails) {
					this.owner.clickListener.mailLayout.reportMails.add(mail);
				}
				MailLayout mailLayout = this.owner.clickListener.mailLayout;
				long startingKey = this.response.exclusiveStartingKey == null ? 0 : this.response.exclusiveStartingKey.longValue();
				mailLayout.pendingReports = startingKey;
				Collections.sort(this.owner.clickListener.mailLayout.reportMails, new DraftMailComparator(this));
				if (this.owner.clickListener.mailLayout.state == MailLayout.MailLayoutState.reports) {
					this.owner.clickListener.mailLayout.adapter.setMails(this.owner.clickListener.mailLayout.reportMails);
					if (this.owner.clickListener.mailLayout.pendingReports == 0) {
						this.owner.clickListener.mailLayout.footerView.setVisibility(8);
					} else {
						this.owner.clickListener.mailLayout.footerView.setVisibility(0);
					}
					this.owner.clickListener.mailLayout.adapter.notifyDataSetChanged();
				}
				break;
			}
			// Starred uses TrashMailComparator and pendingStarred.
			case starred: {
				for (Mail mail : this.response.mails) {
					this.owner.clickListener.mailLayout.starredMails.add(mail);
				}
				MailLayout mailLayout = this.owner.clickListener.mailLayout;
				long startingKey = this.response.exclusiveStartingKey == null ? 0 : this.response.exclusiveStartingKey.longValue();
				mailLayout.pendingStarred = startingKey;
				Collections.sort(this.owner.clickListener.mailLayout.starredMails, new TrashMailComparator(this));
				if (this.owner.clickListener.mailLayout.state == MailLayout.MailLayoutState.starred) {
					this.owner.clickListener.mailLayout.adapter.setMails(this.owner.clickListener.mailLayout.starredMails);
					if (this.owner.clickListener.mailLayout.pendingStarred == 0) {
						this.owner.clickListener.mailLayout.footerView.setVisibility(8);
					} else {
						this.owner.clickListener.mailLayout.footerView.setVisibility(0);
					}
					this.owner.clickListener.mailLayout.adapter.notifyDataSetChanged();
				}
				break;
			}
			// Sent uses MailTimeComparator, newest first, and pendingSent.
			case sent: {
				for (Mail mail : this.response.mails) {
					this.owner.clickListener.mailLayout.sentMails.add(mail);
				}
				MailLayout mailLayout = this.owner.clickListener.mailLayout;
				long startingKey = this.response.exclusiveStartingKey == null ? 0 : this.response.exclusiveStartingKey.longValue();
				mailLayout.pendingSent = startingKey;
				Collections.sort(this.owner.clickListener.mailLayout.sentMails, new MailTimeComparator(this));
				if (this.owner.clickListener.mailLayout.state == MailLayout.MailLayoutState.sent) {
					this.owner.clickListener.mailLayout.adapter.setMails(this.owner.clickListener.mailLayout.sentMails);
					if (this.owner.clickListener.mailLayout.pendingSent == 0) {
						this.owner.clickListener.mailLayout.footerView.setVisibility(8);
					} else {
						this.owner.clickListener.mailLayout.footerView.setVisibility(0);
					}
					this.owner.clickListener.mailLayout.adapter.notifyDataSetChanged();
				}
				break;
			}
			// Other states have no paged list, so the response is dropped.
			default:
				break;
		}
	}
}
