/*
 * Click listener that, unless a close is already pending, queues the view's acceptTask, starts its
 * closing mode and asks the mail API to delete the view's single mail, with MailResponseHandler2
 * taking the reply.
 */
package app.ui.window;

import app.game.api.GameApis;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.Mail;

import java.util.ArrayList;

class MailCollectListener extends ClickListener {
    final GuildInvitationView owner;

    MailCollectListener(GuildInvitationView invitationView) {
        owner = invitationView;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    if (owner.pendingTask == null) {
      owner.pendingTask = owner.acceptTask;
      owner.setClosingMode(false, true);
      ArrayList<Mail> mails = new ArrayList<>();
      mails.add(owner.mail);
      GameApis.mailApi.delete(mails, new MailResponseHandler2(this));
    }
  }
}
