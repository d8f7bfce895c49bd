package app.ui.hud;

import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class TouchArea extends PulsingImage {
   TextureAtlas.AtlasRegion downRegion;
   TextureAtlas.AtlasRegion upRegion;
   private Rectangle bounds = new Rectangle();

   public TouchArea() {
      this.setTouchable(Touchable.enabled);
      this.addListener(new PressListener(this));
   }

   /**
    * Tests the padded bounds instead of the actor size, none while hidden. The test is in local
    * coordinates, with the right and top edges excluded.
    */
   @Override
   public Actor hit(float x, float y, boolean touchable) {
      if(!this.isVisible()) return null;
      if(touchable && this.getTouchable() != Touchable.enabled) {
         return null;
      } else {
         Rectangle area = this.bounds;
         if(x >= area.x && x < area.x + area.width && y >= area.y && y < area.y + area.height) {
            return this;
         }

         return null;
      }
   }

   /**
    * Starts in the up state.
    */
   public void setRegions(TextureAtlas.AtlasRegion downRegion, TextureAtlas.AtlasRegion upRegion) {
      this.downRegion = downRegion;
      this.upRegion = upRegion;
      this.setRegion(upRegion);
   }

   // small images get a touch area enlarged by 10 on each side
   @Override
   public void setRegion(TextureAtlas.AtlasRegion region) {
      super.setRegion(region);
      // These are read after super.setRegion, so they hold the new region's size. A 30x80 image
      // gets bounds (-10, 0, 50, 80).
      float xPad = this.getWidth();
      float yPad = this.getHeight();
      if(xPad < 50.0F && yPad < 50.0F) {
         this.bounds.set(-10.0F, -10.0F, xPad + 20.0F, yPad + 20.0F);
      } else if(xPad < 50.0F) {
         this.bounds.set(-10.0F, 0.0F, xPad + 20.0F, yPad);
      } else if(yPad < 50.0F) {
         this.bounds.set(0.0F, -10.0F, xPad, yPad + 20.0F);
      } else {
         this.bounds.set(0.0F, 0.0F, xPad, yPad);
      }

   }
}
