/*
 * Receives a block-list response from the player API and posts a BlockListUpdateTask to the UI
 * thread, so the layout's views are only touched there.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.PlayerApi;
import com.syvalia.protobuf.BlockPlayerResponse;

class BlockListResponseCallback implements PlayerApi.BlockPlayerListener {

   final BlockListLayout layout;

   BlockListResponseCallback(com.syvalia.android.BlockListLayout blockListLayout) {
      this.layout = blockListLayout;
   }

   @Override
   public void onResponse(BlockPlayerResponse listPlayerResponse) {
      // The layout's context must be an Activity, or this cast throws ClassCastException.
      Activity activity = (Activity) layout.getContext();
      activity.runOnUiThread(new BlockListUpdateTask(this, listPlayerResponse));
   }

}
