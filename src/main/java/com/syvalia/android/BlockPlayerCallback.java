/*
 * Receives the block-player API response and hands it to BlockPlayerTask through runOnUiThread,
 * using the owning MailActionClickListener layout's context as the Activity, because the task
 * changes views.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.PlayerApi;
import com.syvalia.protobuf.BlockPlayerResponse;

class BlockPlayerCallback implements PlayerApi.BlockPlayerListener {
    final MailActionClickListener owner;

    BlockPlayerCallback(MailActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BlockPlayerResponse blockPlayerResponse) {
        ((Activity) this.owner.layout.getContext()).runOnUiThread(new BlockPlayerTask(this, blockPlayerResponse));
    }
}
