/*
 * If the owning ScoutReportScreen has no pending action, this sets its resetAction as pending and
 * starts closing with setClosingMode(true, false). It then sends the shown mail, wrapped in a
 * one-item list, to the mail API's markAsRead.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.Mail;

import java.util.ArrayList;

import app.game.api.GameApis;

class MailReadClickListener extends ClickListener {
  final ScoutReportScreen owner;
  
  MailReadClickListener(ScoutReportScreen owner) {
    this.owner = owner;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (this.owner.pendingAction == null) {
      this.owner.pendingAction = this.owner.resetAction;
      this.owner.setClosingMode(true, false);
      ArrayList<Mail> mails = new ArrayList<>();
      mails.add(this.owner.mail);
      GameApis.mailApi.markAsRead(mails, new MailResponseCallback(this));
    } 
  }
}
