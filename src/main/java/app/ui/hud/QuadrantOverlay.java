/*
 * Draws a full-screen aiming overlay: four quarter images built from circle regions, plus a
 * vertical line and a horizontal line, both centred at 400, 240. Visibility comes from one static
 * flag shared by every instance. show and hide change only that flag, and each overlay copies it
 * on its next act. bindAssets must run before the overlay is drawn, because it sets the regions
 * and places every image.
 */
package app.ui.hud;

import app.fps.FpsResources;
import app.input.touch.ScalableGroup;
import app.ui.button.FadingImage;

public class QuadrantOverlay extends ScalableGroup {
   /**
    * Static, so show and hide affect all instances at once.
    */
   private static boolean visible;
   private FadingImage bottomLeft;
   private FadingImage bottomRight;
   private FadingImage centerBadge;
   private FadingImage centerText;
   private FadingImage topLeft;
   private FadingImage topRight;

   public QuadrantOverlay() {
      this.bottomLeft = new FadingImage();
      this.addActor(this.bottomLeft);
      this.topLeft = new FadingImage();
      this.addActor(this.topLeft);
      this.bottomRight = new FadingImage();
      this.addActor(this.bottomRight);
      this.topRight = new FadingImage();
      this.addActor(this.topRight);
      this.centerBadge = new FadingImage();
      this.addActor(this.centerBadge);
      this.centerText = new FadingImage();
      this.addActor(this.centerText);
   }

   public static void hide() {
      visible = false;
   }

   public static void show() {
      visible = true;
   }

   public void bindAssets(FpsResources gs) {
      this.bottomLeft.setRegion(gs.fullscreenAimCircleFlipV);
      // The four quarters tile an 800 by 480 area: x is 0 or 400, y is 0 or 240, and each is 400
      // by 240.
      this.bottomLeft.setBounds(0.0F, 0.0F, 400.0F, 240.0F);
      this.topLeft.setRegion(gs.fullscreenAimCircle);
      this.topLeft.setBounds(0.0F, 240.0F, 400.0F, 240.0F);
      this.bottomRight.setRegion(gs.fullscreenAimCircleFlipHV);
      this.bottomRight.setBounds(400.0F, 0.0F, 400.0F, 240.0F);
      this.topRight.setRegion(gs.fullscreenAimCircleFlipH);
      this.topRight.setBounds(400.0F, 240.0F, 400.0F, 240.0F);
      this.centerBadge.setRegion(gs.fullscreenAimLineV);
      // The width and height are read after setRegion, so the region must be set first for the
      // centring to work.
      this.centerBadge.setPosition(400.0F - this.centerBadge.getWidth() / 2.0F, 240.0F - this.centerBadge.getHeight() / 2.0F);
      this.centerText.setRegion(gs.fullscreenAimLineH);
      this.centerText.setPosition(400.0F - this.centerText.getWidth() / 2.0F, 240.0F - this.centerText.getHeight() / 2.0F);
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      // The flag is reapplied after the children act, so it wins over any visibility change made
      // during act.
      this.setVisible(visible);
   }

   public void disable() {
      visible = false;
      // Also hides this actor immediately instead of waiting for the next act.
      this.setVisible(false);
   }
}
