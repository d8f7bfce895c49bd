/*
 * Toggles the starred flag of a mail on a click. It updates the star icon at once, stores a
 * rebuilt copy of the mail, and hands the rest of the update to the Android UI thread.
 */
package app.ui.window;

import android.app.Activity;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class StarToggleClickListener2 extends ClickHandler {
   final MailScreen owner;

   StarToggleClickListener2(MailScreen owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      // The ready flag is cleared at once, so further clicks are ignored until something sets it
      // back.
      if(this.owner.ready) {
         this.owner.ready = false;
         // The old flag is captured before the mail is rebuilt, and this old value is what the
         // UI-thread updater receives.
         boolean starred = this.owner.mail.is_starred;
         // The icon shows the new state: an unstarred mail turns yellow and a starred one turns
         // grey.
         if(!this.owner.mail.is_starred) {
            this.owner.icon.setRegion(this.owner.assets.starYellow);
         } else {
            this.owner.icon.setRegion(this.owner.assets.starGrey);
         }

         this.owner.mail = this.owner.mail.newBuilder().is_starred(!starred).build();
         Activity activity = (Activity)Gdx.app;
         activity.runOnUiThread(new MailLayoutUpdater(this, activity, starred));
      }

   }
}
