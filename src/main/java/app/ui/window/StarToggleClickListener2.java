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
      if(this.owner.starToggleEnabled) {
         // Cleared first so repeat clicks do nothing until something sets the flag again.
         this.owner.starToggleEnabled = false;
         boolean starred = this.owner.mailInfo.is_starred;
         if(!this.owner.mailInfo.is_starred) {
            this.owner.starButton.setImage(this.owner.assets.starredIcon);
         } else {
            this.owner.starButton.setImage(this.owner.assets.unstarredIcon);
         }

         this.owner.mailInfo = this.owner.mailInfo.newBuilder().is_starred(!starred).build();
         // Gdx.app is the Android activity. The update runs on its UI thread and receives the
         // starred value from before the toggle.
         Activity activity = (Activity)Gdx.app;
         activity.runOnUiThread(new MailLayoutUpdater(this, activity, starred));
      }

   }
}
