/*
 * Receives the sent-mail response and posts a SentMailUpdater with it to the UI thread of the
 * layout's activity, where the list is rebuilt.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.MailApi;

import com.syvalia.protobuf.MailResponse;

class SentMailLoadCallback extends MailApi.MailListener {
  final SentMailLoader owner;

  SentMailLoadCallback(SentMailLoader owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(MailResponse response) {
    Activity activity = (Activity) owner.owner.getContext();
    activity.runOnUiThread(new SentMailUpdater(this, response));
  }
}
