package com.syvalia.android;

import android.view.View;

import com.syvalia.protobuf.Mail;

import app.city.GameSync;
import app.game.api.GameApis;

import java.util.ArrayList;

class MailDeleteListener implements View.OnClickListener {

    final MailLayout mailLayout;
    
    MailDeleteListener(MailLayout mailLayout) {
        this.mailLayout = mailLayout;
    }

	@Override
	public void onClick(final View v) {
        // Counts are copied to locals, lowered once per unread selected mail and written back
        // once. The > 0 checks keep each count from going below zero.
        long normalMailCount = GameSync.mailState.normalMailCount;
        long reportMailCount = GameSync.mailState.reportMailCount;
        ArrayList<Mail> mails = mailLayout.adapter.getSelectedMails();
        for (Mail mail : mails) {
        	// Rows leave the local list at once, before the server answers the delete.
        	mailLayout.adapter.getMails().remove(mail);
        	if (!mail.is_read) {
        		if (normalMailCount > 0 && mail.type == Mail.MailType.normal)
        			--normalMailCount; 	
        		else if (reportMailCount > 0 && mail.type == Mail.MailType.report)
                	--reportMailCount;
        	}
        }
        GameSync.mailState.normalMailCount = normalMailCount;
        GameSync.mailState.reportMailCount = reportMailCount;
        mailLayout.updateCounts();
        // No server call is made when nothing is selected.
        if (!mails.isEmpty()) {
        	GameApis.mailApi.delete(mails, new MailInfoCallback(this));
        }
        mailLayout.adapter.getSelectedMails().clear();
        mailLayout.adapter.clearSelection();
        mailLayout.adapter.notifyDataSetChanged();
        mailLayout.adapter.updateButtonLabels();
        if (mailLayout.adapter.getCount() == 0) {
            mailLayout.operationGroup.setVisibility(View.GONE);
        }
    }
}
