/*
 * Toggles blocking of the open mail's sender: if the button label matches message 23 it blocks by
 * the mail's timestamp, otherwise it unblocks, with a progress dialog shown until a callback
 * answers.
 */
package com.syvalia.android;

import android.view.View;

import app.game.api.GameApis;
import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;

class MailActionClickListener implements View.OnClickListener {

   final MailLayout layout;

   MailActionClickListener(com.syvalia.android.MailLayout mailLayout) {
      this.layout = mailLayout;
   }

   @Override
   public void onClick(View v) {

      String mustRead = Messages.getXmMessage(23).toString();
      String currentState = layout.readOneBlockButton.getText().toString();

      // The button's current label is the only state consulted, compared without regard to case.
      boolean needBlock = currentState.equalsIgnoreCase(mustRead);

      {
         String message = Messages.getXmMessage(15).toString();
         ProgressDialogManager.showProgressDialog(message, false);
      }

      if (needBlock) {
         // timeStamp is boxed, so longValue throws NullPointerException when the mail has none.
         GameApis.playerApi.blockByTimestamp(layout.currentMail.timeStamp.longValue(), new BlockPlayerCallback(this));
      } else {
         GameApis.playerApi.unblockByTimestamp(layout.currentMail.timeStamp.longValue(), new MailResponseCallback(this));
      }

   }

}
