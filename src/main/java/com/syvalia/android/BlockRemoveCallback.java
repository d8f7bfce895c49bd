/*
 * Receives the answer to a remove-from-block-list request and posts a BlockRemoveRunnable to the
 * UI thread, reaching the Activity through the click listener's adapter and its layout.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.PlayerApi;
import com.syvalia.protobuf.BlockPlayerResponse;

/**
 * remove the player from the blocked list callback object
 *
 */
class BlockRemoveCallback implements PlayerApi.BlockPlayerListener {

   final BlockRemoveClickListener owner;

   BlockRemoveCallback(BlockRemoveClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onResponse(BlockPlayerResponse response) {
      Activity activity = (Activity) owner.adapter.layout.getContext();
      activity.runOnUiThread(new BlockRemoveRunnable(this, response));
   }

}
