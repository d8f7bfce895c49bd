/*
 * Handles the report-mail load response: clears the mail push flag in the shared mail state, then
 * posts a MailListUpdateRunnable to the UI thread to rebuild the report list.
 */
package com.syvalia.android;

import android.app.Activity;

import app.city.GameSync;
import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

class MailReportCallback extends MailApi.MailListener {

   final MailReportLoadRunnable owner;

   MailReportCallback(MailReportLoadRunnable client) {
      this.owner = client;
   }
   
   @Override
   public void onResponse(MailResponse loadMailsResquest) {
      // Set on the callback's thread, before the UI update runs.
      GameSync.mailState.mailPushEnabled = false;
      Activity activity = (Activity) owner.layout.getContext();
      activity.runOnUiThread(new MailListUpdateRunnable(this, loadMailsResquest));
   }

}
