/*
 * Runs on the UI thread after a removal response: closes the progress dialog in every case and,
 * only on success, removes the stored row from the adapter's list and redraws it.
 */
package com.syvalia.android;

import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.protobuf.BlockPlayerResponse;

/**
 * remove the player from the blocked list
 *
 */
class BlockRemoveRunnable implements Runnable {

   final BlockRemoveCallback owner;
   final BlockPlayerResponse response;

   BlockRemoveRunnable(BlockRemoveCallback owner, BlockPlayerResponse response) {
      this.owner = owner;
      this.response = response;
   }
   
   @Override
   public void run() {
      ProgressDialogManager.cancelProgressDialog();
      if (response.success) {
         //update ui
         owner.owner.adapter.blockedPlayers.remove(owner.owner.position);
         owner.owner.adapter.notifyDataSetChanged();
      }
   }

}
