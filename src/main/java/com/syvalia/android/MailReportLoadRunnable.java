/*
 * Starts loading report mails; MailReportCallback receives the response and, through
 * MailListUpdateRunnable, refills the layout's report list.
 */
package com.syvalia.android;

import app.game.api.GameApis;
import com.syvalia.protobuf.MailRequest;

class MailReportLoadRunnable implements Runnable {

   final MailLayout layout;

   MailReportLoadRunnable(MailLayout layout) {
      this.layout = layout;
   }

   @Override
   public void run() {
      GameApis.mailApi.load(MailRequest.MailLoadType.report, new MailReportCallback(this));
   }

}
