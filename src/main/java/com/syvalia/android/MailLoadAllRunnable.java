/*
 * Requests the normal mail list from the mail API, passing this runnable to a MailLoadCallback2
 * that receives the answer.
 */
package com.syvalia.android;

import app.game.api.GameApis;
import com.syvalia.protobuf.MailRequest;

class MailLoadAllRunnable implements Runnable {

   final MailLayout layout;

   MailLoadAllRunnable(MailLayout layout) {
      this.layout = layout;
   }

   @Override
   public void run() {
      GameApis.mailApi.load(MailRequest.MailLoadType.normal, new MailLoadCallback2(this));
   }

}
