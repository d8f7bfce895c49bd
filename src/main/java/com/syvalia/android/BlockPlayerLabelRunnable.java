/*
 * After an unblock request on a mail, closes the progress dialog and on success sets the block
 * button to message 23, the text MailActionClickListener compares against when choosing to block.
 */
package com.syvalia.android;

import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.protobuf.BlockPlayerResponse;

class BlockPlayerLabelRunnable implements Runnable {

   final BlockPlayerResponse response;
   final MailResponseCallback owner;
   
   BlockPlayerLabelRunnable(MailResponseCallback response, BlockPlayerResponse response2) {
      this.owner = response;
      this.response = response2;
   }
   
   @Override
   public void run() {
      // Closed whether or not the request succeeded.
      ProgressDialogManager.cancelProgressDialog();
      if (response.success) {
         owner.owner.layout.readOneBlockButton.setText(Messages.getXmMessage(23));
      }
   }

}
