/*
 * Click handler for a mail row's star checkbox. It takes the checkbox's new state and swaps the
 * row's mail for a starred or unstarred copy in the adapter. It then shows a progress dialog and
 * sends a star request carrying the current mail load type and a MailActionCallback.
 */
package com.syvalia.android;

import android.view.View;
import android.widget.CheckBox;

import com.syvalia.protobuf.Mail;

import app.game.api.GameApis;
import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;

class MailStarListener implements View.OnClickListener {
	
	final MailLayout.MailAdapter adapter;
	final CheckBox checkBox;
	final Mail mail;
	final int position;
	
	MailStarListener(MailLayout.MailAdapter adapter, CheckBox checkBox, 
			Mail mail, int position) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.mail = mail;
		this.position = position;
	}
	
    @Override
    public void onClick(View view) {
        // A CheckBox toggles before its click listener runs, so this is already the new state.
        boolean isStarred = checkBox.isChecked();
        Mail newMail = mail.newBuilder().is_starred(isStarred).build();
        adapter.mails.set(position, newMail);
        ProgressDialogManager.showProgressDialog(Messages.getXmMessage(15).toString(), true);
        GameApis.mailApi.star(adapter.mailLayout.getMailLoadType(), 
        		new MailActionCallback(this, isStarred), newMail);
        adapter.notifyDataSetChanged();
    }
}
