/*
 * Click handler that toggles the block list panel through the static
 * BlockListAnimator.toggleBlockList call.
 */
package com.syvalia.android;

import android.view.View;

import com.syvalia.android.panels.BlockListAnimator;

class BlockListButtonListener implements View.OnClickListener {
    final BlockListLayout layout;

    BlockListButtonListener(BlockListLayout blockListLayout) {
        this.layout = blockListLayout;
    }

    @Override
    public void onClick(View v) {
        BlockListAnimator.toggleBlockList();
    }
}
