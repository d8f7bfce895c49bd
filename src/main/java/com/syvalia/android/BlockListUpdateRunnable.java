/*
 * Applies one page of blocked players to the block list layout on the UI thread: the response's
 * starting key becomes the layout's cursor and decides whether the load-more button shows, then
 * the page is appended to the adapter.
 */
package com.syvalia.android;

import android.view.View;

import com.syvalia.protobuf.BlockPlayerResponse;

/**
 * update the block player list
 *
 */
class BlockListUpdateRunnable implements Runnable {

   final BlockListUpdateCallback owner;
   final BlockPlayerResponse response;

   BlockListUpdateRunnable(BlockListUpdateCallback owner, BlockPlayerResponse response) {
      this.owner = owner;
      this.response = response;
   }

   @Override
   public void run() {
      // update the state
      if (response.exclusiveStartingKey != null) {
         // A non-null key is kept so the next load-more request can continue after this page.
         owner.layout.loadMoreButton.setVisibility(View.VISIBLE);
         owner.layout.cursor = response.exclusiveStartingKey;
      } else {
         owner.layout.loadMoreButton.setVisibility(View.GONE);
         owner.layout.cursor = null;
      }
      // update the ui
      owner.layout.blockListAdapter.getBlockedPlayers().addAll(response.blockedPlayerDatas);
      owner.layout.blockListAdapter.notifyDataSetChanged();
   }

}
