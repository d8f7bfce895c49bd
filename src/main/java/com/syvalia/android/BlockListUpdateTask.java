/*
 * Applies a blocked-player response to the block list views. A non-null exclusiveStartingKey shows
 * the load-more button and becomes the layout's cursor, while a null key hides the button and
 * leaves the old cursor as it was.
 */
package com.syvalia.android;

import com.syvalia.protobuf.BlockPlayerResponse;
import com.syvalia.protobuf.BlockedPlayerData;

import java.util.ArrayList;

class BlockListUpdateTask implements Runnable {
    final BlockListResponseCallback owner;
    final BlockPlayerResponse response;

    BlockListUpdateTask(BlockListResponseCallback owner, BlockPlayerResponse blockPlayerResponse) {
        this.owner = owner;
        this.response = blockPlayerResponse;
    }

    @Override
    public void run() {
        if (this.response.exclusiveStartingKey != null) {
            this.owner.layout.loadMoreButton.setVisibility(0);
            this.owner.layout.cursor = this.response.exclusiveStartingKey;
        } else {
            this.owner.layout.loadMoreButton.setVisibility(8);
        }
        // The adapter gets a new ArrayList holding the response's entries, then is told to redraw.
        this.owner.layout.blockListAdapter.setBlockedPlayers(new ArrayList<BlockedPlayerData>(this.response.blockedPlayerDatas));
        this.owner.layout.blockListAdapter.notifyDataSetChanged();
    }
}
