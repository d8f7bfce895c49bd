/*
 * Toggles the star mark on the MailWindow's mail. The icon is switched to the new state, and the
 * mail is replaced by a rebuilt copy with is_starred flipped. The rest of the work goes to
 * MailLayoutRunnable2, which is posted to the Android UI thread with the old starred value.
 */
package app.ui.window;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class StarToggleClickListener3 extends ClickHandler {
  final MailWindow ownerScreen;
  
  StarToggleClickListener3(MailWindow ownerScreen) {
    this.ownerScreen = ownerScreen;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    super.clicked(event, x, y);
    // enabled is cleared on entry, so a second click is ignored until something sets it true
    // again.
    if (!this.ownerScreen.enabled)
      return; 
    this.ownerScreen.enabled = false;
    boolean wasStarred = this.ownerScreen.mail.is_starred;
    if (!this.ownerScreen.mail.is_starred) {
      this.ownerScreen.closeButton.setRegion(this.ownerScreen.screen.starOn);
    } else {
      this.ownerScreen.closeButton.setRegion(this.ownerScreen.screen.starOff);
    } 
    this.ownerScreen.mail = this.ownerScreen.mail.newBuilder().is_starred(!wasStarred).build();
    Activity activity = (Activity)Gdx.app;
    activity.runOnUiThread(new MailLayoutRunnable2(this, activity, wasStarred));
  }
}
