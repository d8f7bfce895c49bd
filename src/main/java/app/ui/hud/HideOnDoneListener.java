/*
 * Click handler that hides the owning MissionBanner, but only while the banner's state equals 3;
 * clicks in any other state do nothing.
 */
package app.ui.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HideOnDoneListener extends ClickListener {
   final MissionBanner owner;

   HideOnDoneListener(MissionBanner owner) {
      this.owner = owner;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if(this.owner.state == 3) {
         this.owner.hide();
      }

   }
}
