/*
 * Requests the starred mail list from the mail API, passing a MailLoadCallback4 that links the
 * reply back to this loader's MailLayout.
 */
package com.syvalia.android;

import app.game.api.GameApis;

import com.syvalia.protobuf.MailRequest;

class StarredMailLoader implements Runnable {
  final MailLayout owner;

  StarredMailLoader(MailLayout owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    GameApis.mailApi.load(MailRequest.MailLoadType.starred, new MailLoadCallback4(this));
  }
}
