/*
 * Receives one page of blocked players from the player API and posts a BlockListUpdateRunnable to
 * the UI thread, which appends the page and stores the next cursor.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.PlayerApi;
import com.syvalia.protobuf.BlockPlayerResponse;

class BlockListUpdateCallback implements PlayerApi.BlockPlayerListener {

   final BlockListLayout layout;

   BlockListUpdateCallback(com.syvalia.android.BlockListLayout blockListLayout) {
      this.layout = blockListLayout;
   }

   @Override
   public void onResponse(BlockPlayerResponse listPlayerResponse) {
      Activity activity = (Activity) layout.getContext();
      activity.runOnUiThread(new BlockListUpdateRunnable(this, listPlayerResponse));
   }

}
