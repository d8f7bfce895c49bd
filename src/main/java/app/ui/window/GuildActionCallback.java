/*
 * Callback for a MemberListWindow guild action. Success and error both refresh the owner's count
 * label. An error whose code exactly equals the full-guild text also shows message 2598 in red.
 */
package app.ui.window;

import app.guild.ui.MessageLog;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

class GuildActionCallback implements app.game.api.GuildApi.GuildActionCallback {
  final MemberListWindow owner;

  GuildActionCallback(MemberListWindow owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(GuildActionResponse response) {
    this.owner.updateCountLabel();
  }

  @Override
  public void onError(String errcode) {
    this.owner.updateCountLabel();
    if (errcode.equals("guild members are full!")) {
      MessageLog.showMessage(Messages.getMessage(2598), Color.RED);
    }
  }
}
