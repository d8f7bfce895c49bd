/*
 * Rejects a guild invitation from its mail view and leaves the view.
 */
package app.ui.window;

import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class ResetClickListener extends ClickHandler {
   final GuildInvitationView owner;

   ResetClickListener(GuildInvitationView owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      // The invitation is identified by the mail's timestamp. The result is handled by a callback
      // object built around this listener.
      GameApis.guildApi.rejectInvitation(this.owner.mail.timeStamp.longValue(), new GuildActionCallback4(this));
      // Both buttons are disabled right after the request, so the invitation cannot be answered a
      // second time while the view goes back.
      this.owner.acceptButton.setTouchable(Touchable.disabled);
      this.owner.rejectButton.setTouchable(Touchable.disabled);
      this.owner.onBackPressed();
   }
}
