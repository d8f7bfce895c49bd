/*
 * Receives the unblock-by-timestamp response started by MailActionClickListener and posts a
 * BlockPlayerLabelRunnable to the UI thread, which closes the dialog and updates the block button
 * label.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.PlayerApi;
import com.syvalia.protobuf.BlockPlayerResponse;

class MailResponseCallback implements PlayerApi.BlockPlayerListener {

   final MailActionClickListener owner;

   MailResponseCallback(com.syvalia.android.MailActionClickListener mailLayout) {
      this.owner = mailLayout;
   }

   @Override
   public void onResponse(BlockPlayerResponse response) {
      Activity activity = (Activity) owner.layout.getContext();
      activity.runOnUiThread(new BlockPlayerLabelRunnable(this, response));
   }

}
