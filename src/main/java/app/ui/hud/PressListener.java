/*
 * Swaps a TouchArea's image to its down region while pressed and back to its up region on release.
 */
package app.ui.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class PressListener extends InputListener {
   final TouchArea owner;

   PressListener(TouchArea owner) {
      this.owner = owner;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.owner.setRegion(this.owner.downRegion);
      // Returning true claims the touch, so the matching touchUp reaches this listener and
      // restores the up region.
      return true;
   }

   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.owner.setRegion(this.owner.upRegion);
      super.touchUp(event, x, y, pointer, button);
   }
}
