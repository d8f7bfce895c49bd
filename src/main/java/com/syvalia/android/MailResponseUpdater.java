/*
 * Applies a starred-mail response on the UI thread. It replaces the layout's starredMails with the
 * response mails, stores the paging key and sorts the list newest first. The list adapter and
 * footer change only while the layout shows starred mail. The empty view is updated in every case.
 */
package com.syvalia.android;

import android.view.View;

import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.MailResponse;

import java.util.Collections;

class MailResponseUpdater implements Runnable {
  final MailResponse response;
  final MailLoadCallback4 callback;

  MailResponseUpdater(MailLoadCallback4 callback, MailResponse response) {
    this.callback = callback;
    this.response = response;
  }

  @Override
  public void run() {
    // Clearing first means the list holds only this response, not the earlier pages.
    callback.owner.owner.starredMails.clear();
    for (Mail mail : response.mails) {
      callback.owner.owner.starredMails.add(mail);
    }
    // A null exclusiveStartingKey is stored as 0, which the footer check below reads as no further
    // page.
    callback.owner.owner.pendingStarred = response.exclusiveStartingKey != null ? response.exclusiveStartingKey : 0L;
    Collections.sort(callback.owner.owner.starredMails, new MailResponseTimeComparator(this));
    if (callback.owner.owner.state == MailLayout.MailLayoutState.starred) {
      callback.owner.owner.adapter.setMails(callback.owner.owner.starredMails);
      // The footer shows only while a next-page key is pending.
      if (callback.owner.owner.pendingStarred == 0L) {
        callback.owner.owner.footerView.setVisibility(View.GONE);
      } else {
        callback.owner.owner.footerView.setVisibility(View.VISIBLE);
      }
      callback.owner.owner.adapter.notifyDataSetChanged();
    }
    callback.owner.owner.updateEmptyView();
  }
}
