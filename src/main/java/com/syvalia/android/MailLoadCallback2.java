/*
 * Receives a mail load response, clears the shared mailSoundEnabled flag, and hands the response
 * to MailListUpdateTask through runOnUiThread, using the owner layout's context as the Activity.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.MailApi;
import app.city.GameSync;
import com.syvalia.protobuf.MailResponse;

class MailLoadCallback2 extends MailApi.MailListener {
    final MailLoadAllRunnable owner;

    MailLoadCallback2(MailLoadAllRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(MailResponse mailResponse) {
        GameSync.mailState.mailSoundEnabled = false;
        ((Activity) this.owner.layout.getContext()).runOnUiThread(new MailListUpdateTask(this, mailResponse));
    }
}
