/*
 * Handles the remove button on one block-list row: shows a progress dialog, then sends the
 * player's name to the player API with a BlockRemoveCallback that leads back to this listener's
 * row position.
 */
package com.syvalia.android;

import android.view.View;

import app.game.api.GameApis;
import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;

/**
 * remove the player from the blocked list listener
 *
 */
class BlockRemoveClickListener implements View.OnClickListener {

   final BlockListLayout.BlockListAdapter adapter;
   final String playerName;
   /**
    * Row index in the adapter's blockedPlayers list that BlockRemoveRunnable drops on success.
    */
   final int position;

   BlockRemoveClickListener(BlockListLayout.BlockListAdapter adapter, String playerName, int position) {
      this.adapter = adapter;
      this.playerName = playerName;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      //show progress dialog
      String message = Messages.getXmMessage(15).toString();
      // Stays open until BlockRemoveRunnable cancels it.
      ProgressDialogManager.showProgressDialog(message, true);
      
      //send request
      GameApis.playerApi.blockByName(playerName, new BlockRemoveCallback(this));
   }

}
