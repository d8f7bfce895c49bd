/*
 * Rebuilds the report mail list on the UI thread from a load response: replaces the stored list,
 * saves the paging key, sorts newest first, refreshes adapter and footer only in the reports view,
 * then updates the empty view and scrolls up.
 */
package com.syvalia.android;

import android.view.View;

import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.MailResponse;

import java.util.Collections;

class MailListUpdateRunnable implements Runnable {

   final MailReportCallback owner;

   final MailResponse response;

   MailListUpdateRunnable(MailReportCallback owner, MailResponse response) {
      this.owner = owner;
      this.response = response;
   }

   @Override
   public void run() {
      // clear the old report list
      owner.owner.layout.reportMails.clear();

      // append the report list
      for (Mail detailedContent : response.mails) {
         owner.owner.layout.reportMails.add(detailedContent);
      }

      // update the paging cursor
      owner.owner.layout.pendingReports = response.exclusiveStartingKey != null ? response.exclusiveStartingKey : 0;

      Collections.sort(owner.owner.layout.reportMails, new MailTimeDescComparator(this));
      // In another view only the stored list changes; the adapter keeps its current mails.
      if (owner.owner.layout.state == MailLayout.MailLayoutState.reports) {
         owner.owner.layout.adapter.setMails(owner.owner.layout.reportMails);
         if (owner.owner.layout.pendingReports == 0) {
            owner.owner.layout.footerView.setVisibility(View.GONE);
         } else {
            owner.owner.layout.footerView.setVisibility(View.VISIBLE);
         }

         owner.owner.layout.adapter.notifyDataSetChanged();
      }
      owner.owner.layout.updateEmptyView();

      // scroll to top
      if (android.os.Build.VERSION.SDK_INT >= 11) {
         owner.owner.layout.mailListView.smoothScrollToPositionFromTop(0, 0, 200);
      } else if (android.os.Build.VERSION.SDK_INT >= 8) {
         owner.owner.layout.mailListView.smoothScrollToPosition(0);
      }
   }

}
