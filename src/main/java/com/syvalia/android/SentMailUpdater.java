/*
 * Applies a sent-mail response on the UI thread. It clears the sentLoading flag, replaces the
 * layout's sentMails with the response mails, stores the paging key and sorts newest first. The
 * adapter and footer change only while the layout shows sent mail. The empty view is updated in
 * every case.
 */
package com.syvalia.android;

import android.view.View;

import app.city.GameSync;

import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.MailResponse;

import java.util.Collections;

class SentMailUpdater implements Runnable {
  final SentMailLoadCallback owner;
  final MailResponse response;

  SentMailUpdater(SentMailLoadCallback owner, MailResponse response) {
    this.owner = owner;
    this.response = response;
  }

  @Override
  public void run() {
    GameSync.mailState.sentLoading = false;
    // Clearing first means the list holds only this response, not the earlier pages.
    owner.owner.owner.sentMails.clear();
    for (Mail mail : response.mails) {
      owner.owner.owner.sentMails.add(mail);
    }
    // A null exclusiveStartingKey is stored as 0, which the footer check below reads as no further
    // page.
    owner.owner.owner.pendingSent = response.exclusiveStartingKey != null ? response.exclusiveStartingKey : 0L;
    Collections.sort(owner.owner.owner.sentMails, new SentMailComparator(this));
    if (owner.owner.owner.state == MailLayout.MailLayoutState.sent) {
      owner.owner.owner.adapter.setMails(owner.owner.owner.sentMails);
      // The footer shows only while a next-page key is pending.
      if (owner.owner.owner.pendingSent == 0L) {
        owner.owner.owner.footerView.setVisibility(View.GONE);
      } else {
        owner.owner.owner.footerView.setVisibility(View.VISIBLE);
      }
      owner.owner.owner.adapter.notifyDataSetChanged();
    }
    owner.owner.owner.updateEmptyView();
  }
}
