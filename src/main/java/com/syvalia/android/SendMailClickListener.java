/*
 * Send button handler that leaves the whole send to the game thread by posting a SendMailTask.
 */
package com.syvalia.android;

import android.view.View;

import com.badlogic.gdx.Gdx;

class SendMailClickListener implements View.OnClickListener {
    final MailLayout layout;

    SendMailClickListener(MailLayout mailLayout) {
        this.layout = mailLayout;
    }

    @Override
    public void onClick(View v) {
        Gdx.app.postRunnable(new SendMailTask(this));
    }
}
