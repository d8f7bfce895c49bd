/*
 * Handles the answer to a star change: closes the progress dialog, then on success posts a
 * MailStarredRunnable to the UI thread, and on failure shows message 19 as a toast.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.MailApi;
import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.android.feedback.ToastPresenter;
import com.syvalia.protobuf.MailResponse;

class MailStarCallback extends MailApi.MailListener {

   final MailLayout layout;
   /**
    * When false, MailStarredRunnable removes the mail at index after a successful change made from
    * the starred view.
    */
   final boolean keepInList;
   final int index;

   MailStarCallback(MailLayout layout, boolean keepInList, int mailIndex) {
      this.layout = layout;
      this.keepInList = keepInList;
      this.index = mailIndex;
   }
   
   @Override
   public void onResponse(MailResponse loadMailsResquest) {
      ProgressDialogManager.cancelProgressDialog();
      if (loadMailsResquest.success) {
         Activity activity = (Activity) layout.getContext();
         activity.runOnUiThread(new MailStarredRunnable(this));
      } else {
         // Shown directly from the callback's thread, without runOnUiThread.
         ToastPresenter.showToast(Messages.getXmMessage(19).toString(), 0);
      }
   }

}
