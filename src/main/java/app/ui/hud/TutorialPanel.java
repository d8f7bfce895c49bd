/*
 * Shows a hint panel with a blinking image, driven by an int state. show acts only in states 1 and
 * 3: it moves to 2, makes the panel visible and starts an endless blink on the hint image, fading
 * it in and out over 0.5 seconds each. hide acts only in states 2 and 4 and returns to 1, while
 * reset always returns to 1 hidden. The panel takes the size of the arrow image, so bindAssets
 * must run before layout.
 */
package app.ui.hud;

import app.fps.FpsResources;
import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class TutorialPanel extends ScalableGroup {
   private int state;
   private PulsingImage arrow;
   private PulsingImage frame;
   private PulsingImage hintImage;

   public TutorialPanel() {
      this.state = 1;
      this.arrow = new PulsingImage();
      this.addActor(this.arrow);
      this.hintImage = new PulsingImage();
      this.addActor(this.hintImage);
      this.frame = new PulsingImage();
      this.addActor(this.frame);
      this.reset();
   }

   public void bindAssets(FpsResources gs) {
      this.arrow.setRegion(gs.aimOtherBg);
      this.hintImage.setRegion(gs.aimOtherFlash);
      this.frame.setRegion(gs.aimOtherIcon);
      // Reads the arrow's size, so its region has to be set first.
      this.setSize(this.arrow.getWidth(), this.arrow.getHeight());
   }

   public void hide() {
      if(this.state == 2 || this.state == 4) {
         this.state = 1;
         this.clearActions();
         this.setVisible(false);
      }

   }

   public void reset() {
      this.state = 1;
      this.clearActions();
      this.setVisible(false);
   }

   public void show() {
      if(this.state == 1 || this.state == 3) {
         this.clearActions();
         this.state = 2;
         this.setVisible(true);
         this.hintImage.getColor().a = 0.0F;
         // hide clears only the group's actions, so this removes the hint image's earlier blink
         // before a new one is added.
         this.hintImage.clearActions();
         this.hintImage.addAction(Actions.forever(Actions.sequence(Actions.alpha(1.0F, 0.5F), Actions.alpha(0.0F, 0.5F))));
      }

   }
}
