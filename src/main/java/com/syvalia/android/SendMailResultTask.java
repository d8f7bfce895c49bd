/*
 * Shows the outcome of sending a mail after dismissing the progress dialog. Success shows message
 * 24 and returns the layout to previousState when one is stored. Failure shows message 43 with the
 * recipient for the server reason "no such guy!", or else the server's reason text as it is.
 */
package com.syvalia.android;

import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.android.feedback.ToastPresenter;
import com.syvalia.protobuf.MailResponse;

class SendMailResultTask implements Runnable {
    final SendMailCallback callback;
    final MailResponse response;

    SendMailResultTask(SendMailCallback callback, MailResponse mailResponse) {
        this.callback = callback;
        this.response = mailResponse;
    }

    @Override
    public void run() {
        ProgressDialogManager.cancelProgressDialog();
        if (this.response.success) {
            ToastPresenter.showToast(Messages.getXmMessage(24).toString(), 0);
            // With no stored previous state, the layout state is left unchanged.
            if (this.callback.sendTask.clickListener.layout.previousState != null) {
                this.callback.sendTask.clickListener.layout.setMailLayoutState(this.callback.sendTask.clickListener.layout.previousState);
                return;
            }
            return;
        }
        String reason = this.response.fail_reason;
        // The reason must match exactly, including case, to get the recipient message.
        if (reason.equals("no such guy!")) {
            ToastPresenter.showToast(String.format(Messages.getXmMessage(43).toString(), new Object[]{this.callback.recipient}), 0);
        } else {
            ToastPresenter.showToast(this.response.fail_reason, 0);
        }
    }
}
