/*
 * Click handler that forwards each click to the owning BlockListLayout's loadMore.
 */
package com.syvalia.android;

import android.view.View;

class BlockListRefreshListener implements View.OnClickListener {
    final BlockListLayout layout;

    BlockListRefreshListener(BlockListLayout blockListLayout) {
        this.layout = blockListLayout;
    }

    @Override
    public void onClick(View v) {
        this.layout.loadMore();
    }
}
