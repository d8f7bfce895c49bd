/*
 * Requests the sent mail list from the mail API, passing a SentMailLoadCallback that links the
 * reply back to this loader's MailLayout.
 */
package com.syvalia.android;

import app.game.api.GameApis;

import com.syvalia.protobuf.MailRequest;

class SentMailLoader implements Runnable {
  final MailLayout owner;

  SentMailLoader(MailLayout owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    GameApis.mailApi.load(MailRequest.MailLoadType.sent, new SentMailLoadCallback(this));
  }
}
