/*
 * Finishes a block-player request. The progress dialog is dismissed whatever the outcome, and only
 * a successful response relabels the read-one block button with message 22; a failure leaves the
 * label unchanged and shows nothing.
 */
package com.syvalia.android;

import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.protobuf.BlockPlayerResponse;

class BlockPlayerTask implements Runnable {
    final BlockPlayerCallback callback;
    final BlockPlayerResponse response;

    BlockPlayerTask(BlockPlayerCallback callback, BlockPlayerResponse blockPlayerResponse) {
        this.callback = callback;
        this.response = blockPlayerResponse;
    }

    @Override
    public void run() {
        ProgressDialogManager.cancelProgressDialog();
        if (this.response.success) {
            this.callback.owner.layout.readOneBlockButton.setText(Messages.getXmMessage(22));
        }
    }
}
