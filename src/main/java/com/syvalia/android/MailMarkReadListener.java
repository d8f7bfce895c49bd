/*
 * Click handler that marks the selected mails as read. It updates the unread counters and the
 * adapter's mail list locally, sends one markAsRead request for the whole selection, then clears
 * the selection and refreshes the list, the counters and the button labels.
 */
package com.syvalia.android;

import android.view.View;

import com.syvalia.protobuf.Mail;

import app.city.GameSync;
import app.game.api.GameApis;

import java.util.ArrayList;

class MailMarkReadListener implements View.OnClickListener {
	
	final MailLayout mailLayout;
	
	MailMarkReadListener(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	@Override
	public void onClick(final View v) {
        ArrayList<Mail> mails = mailLayout.adapter.getSelectedMails();
        // The counters are decremented in locals and written back once after the loop. A count
        // already at zero is not decremented, so it cannot go negative: with normalMailCount 1 and
        // two unread normal mails selected, it ends at 0.
        long normalMailCount = GameSync.mailState.normalMailCount;
        long reportMailCount = GameSync.mailState.reportMailCount;
        for (Mail mail : mails) {
    		if (!mail.is_read) {
    			if (normalMailCount > 0 && mail.type == Mail.MailType.normal) 
    				--normalMailCount;
    			else if (reportMailCount > 0 && mail.type == Mail.MailType.report)
                	--reportMailCount;
    		}
        	// Mails are replaced rather than changed in place: each selected mail, read or not, is
        	// swapped at its current list position for a copy with is_read set to true.
        	int mailPosition = mailLayout.adapter.getMails().indexOf(mail);
            Mail newMail = mail.newBuilder().is_read(true).build();
            mailLayout.adapter.getMails().set(mailPosition, newMail);
        }
        GameSync.mailState.normalMailCount = normalMailCount;
        GameSync.mailState.reportMailCount = reportMailCount;
        mailLayout.updateCounts();
        // With an empty selection no request is sent and the operation group keeps its visibility.
        if (!mails.isEmpty()) {
        	GameApis.mailApi.markAsRead(mails, new MailMarkReadCallback(this));
        }
        if (!mails.isEmpty())
            mailLayout.operationGroup.setVisibility(View.GONE);
        mailLayout.adapter.getSelectedMails().clear();
        mailLayout.adapter.clearSelection();
        mailLayout.adapter.notifyDataSetChanged();
        mailLayout.adapter.updateButtonLabels();
    }
}
