/*
 * Checks the compose fields and sends the mail. A valid mail hides the keyboard and is built as a
 * normal mail with the player's name and avatar. It goes to mailApi.compose with SendMailCallback,
 * mailAutoReadEnabled is set, and a progress dialog opens that SendMailResultTask later closes.
 */
package com.syvalia.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.game.api.GameApis;
import app.city.GameSync;
import app.i18n.Messages;
import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.android.feedback.ToastPresenter;
import com.syvalia.protobuf.Mail;

class SendMailTask implements Runnable {
    final SendMailClickListener clickListener;

    SendMailTask(SendMailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        String to = this.clickListener.layout.toEdit.getText().toString();
        String title = this.clickListener.layout.subjectEdit.getText().toString();
        // An empty subject is replaced by message 40 and does not block the send.
        if (title.equals("")) {
            title = Messages.getXmMessage(40).toString();
        }
        String content = this.clickListener.layout.contentEdit.getText().toString();
        // An empty recipient is checked before an empty body, so with both empty only toast 41
        // shows. Only exactly empty text fails, so a recipient of spaces passes.
        if (to.equals("")) {
            ToastPresenter.showToast(Messages.getXmMessage(41).toString(), 0);
        } else if (content.equals("")) {
            ToastPresenter.showToast(Messages.getXmMessage(42).toString(), 0);
        } else {
            ((InputMethodManager) this.clickListener.layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.clickListener.layout.contentEdit.getWindowToken(), 0);
            Mail mail = new Mail.Builder().mail_from_name(GameSync.userState.name).mail_to_name(to).title(title).content(content).mail_from_avatar(GameSync.heroState.getAvatar()).type(Mail.MailType.normal).build();
            GameApis.mailApi.compose(mail, new SendMailCallback(this, to));
            GameSync.mailState.mailAutoReadEnabled = true;
            ProgressDialogManager.showProgressDialog(Messages.getXmMessage(26).toString(), true);
        }
    }
}
