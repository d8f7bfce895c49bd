/*
 * Deletes the mail open in the read-one view. It is taken out of the adapter's list at once,
 * before the server answers, and sent to the mail API as a one-item list with MailDeleteCallback.
 * Selection is then cleared, the list redrawn, the operation group hidden when no mail remains,
 * and the layout returned to previousState.
 */
package com.syvalia.android;

import android.view.View;

import app.game.api.GameApis;
import com.syvalia.protobuf.Mail;

import java.util.ArrayList;

class DeleteMailClickListener implements View.OnClickListener {
    final MailLayout layout;

    DeleteMailClickListener(MailLayout mailLayout) {
        this.layout = mailLayout;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Mail> deleteMails = new ArrayList<>();
        this.layout.adapter.getMails().remove(this.layout.currentMail);
        deleteMails.add(this.layout.currentMail);
        if (!deleteMails.isEmpty()) {
            GameApis.mailApi.delete(deleteMails, new MailDeleteCallback(this));
        }
        this.layout.adapter.getSelectedMails().clear();
        this.layout.adapter.clearSelection();
        this.layout.adapter.notifyDataSetChanged();
        this.layout.adapter.updateButtonLabels();
        // For example, deleting the last of one mail gives a count of 0, so the operation group
        // becomes GONE.
        if (this.layout.adapter.getCount() == 0) {
            this.layout.operationGroup.setVisibility(8);
        }
        this.layout.setMailLayoutState(this.layout.previousState);
    }
}
