/*
 * Handles the starred-mail response: it clears the starredLoading flag on the calling thread, then
 * passes the response to a MailResponseUpdater on the UI thread of the layout's activity.
 */
package com.syvalia.android;

import android.app.Activity;

import app.game.api.MailApi;
import app.city.GameSync;

import com.syvalia.protobuf.MailResponse;

class MailLoadCallback4 extends MailApi.MailListener {
  final StarredMailLoader owner;

  MailLoadCallback4(StarredMailLoader owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(MailResponse response) {
    GameSync.mailState.starredLoading = false;
    Activity activity = (Activity) owner.owner.getContext();
    activity.runOnUiThread(new MailResponseUpdater(this, response));
  }
}
