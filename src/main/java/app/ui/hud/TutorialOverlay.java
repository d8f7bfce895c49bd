/*
 * Shows one tutorial hint at a time. Each show method records a step, clears the children and
 * places arrow icons around a given point or circle. It then sets a localized label wrapped at 260
 * and sizes a frame to the text plus 20, with the label laid over the frame. The same actor
 * instances are reused and re-added each time. bindAssets must come first so the icons have sizes
 * and the label has a style. Only showTimedSwitchGun starts the timer; act counts that timer down
 * and dismisses after 3 seconds.
 */
package app.ui.hud;

import app.fps.FpsResources;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TutorialOverlay extends ScalableGroup {
   /**
    * Read by callers through getStep; dismiss leaves it unchanged and only clearStep sets it to
    * null.
    */
   private TutorialOverlay.TutorialStep step;
   private FadePatchActor background = new FadePatchActor();
   private FadingImage fireIcon = new FadingImage();
   /**
    * Grows only while running; it is reset by dismiss and by showTimedSwitchGun.
    */
   private float elapsed = 0.0F;
   private final float paddingX = 20.0F;
   private FadingImage aimIcon = new FadingImage();
   private boolean running = false;
   private final float paddingY = 20.0F;
   private TextLabel label = new TextLabel();
   private float timeout = 3.0F;
   private FadingImage switchIcon = new FadingImage();
   private FadingImage uploadIcon = new FadingImage();
   private final float wrapWidth = 260.0F;

   public void bindAssets(FpsResources gs) {
      this.switchIcon.setRegion(gs.tutorialRightArrowFlipped);
      this.fireIcon.setRegion(gs.tutorialRightArrow);
      this.aimIcon.setRegion(gs.tutorialTopArrow);
      this.uploadIcon.setRegion(gs.tutorialTopArrowFlipped);
      this.background.setPatch(gs.tutorialTextFrame);
      this.label.setStyle(new Label.LabelStyle(gs.listener.font, Color.WHITE));
      this.label.setFontScale(0.7F);
      this.label.setLineScale(0.8F);
      // 1 is the libGDX centre alignment.
      this.label.setAlignment(1);
      this.label.setWrap(true);
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      if(this.running) {
         this.elapsed += delta;
         // Other show methods leave running as it is, so a pending timeout still dismisses
         // whatever hint is showing when it expires.
         if(this.elapsed >= this.timeout) {
            this.dismiss();
         }
      }

   }

   public void showAim(float cx, float cy, float radius) {
      this.step = TutorialOverlay.TutorialStep.aim;
      // The child order sets the draw order: icon, then frame, then label, so the text is drawn
      // above the frame.
      this.clearChildren();
      // The icon's right edge sits 5 outside the circle's left edge, centred on cy. Example: cx
      // 400, radius 50, icon width 40 gives x 305.
      this.fireIcon.setPosition(cx - radius - 5.0F - this.fireIcon.getWidth(), cy - this.fireIcon.getHeight() / 2.0F);
      this.addActor(this.fireIcon);
      // The width is set before the text so wrapping uses 260. Example: text bounds of 200 by 40
      // make a 220 by 60 frame.
      this.label.setWidth(260.0F);
      this.label.setText(Messages.getMessage(2887));
      float width = this.label.getTextBounds().width + 20.0F;
      float height = this.label.getTextBounds().height + 20.0F;
      // The frame sits 5 left of the icon, centred on cy.
      this.background.setBounds(this.fireIcon.getX() - 5.0F - width, cy - height / 2.0F, width, height);
      this.addActor(this.background);
      // The label covers the frame, raised by 3.
      this.label.setBounds(this.background.getX(), this.background.getY() + 3.0F, this.background.getWidth(), this.background.getHeight());
      this.addActor(this.label);
   }

   public void showFire(float cx, float cy, float radius) {
      // Same layout as showAim, with a different step and message.
      this.step = TutorialOverlay.TutorialStep.fire;
      this.clearChildren();
      this.fireIcon.setPosition(cx - radius - 5.0F - this.fireIcon.getWidth(), cy - this.fireIcon.getHeight() / 2.0F);
      this.addActor(this.fireIcon);
      this.label.setWidth(260.0F);
      this.label.setText(Messages.getMessage(2886));
      float width = this.label.getTextBounds().width + 20.0F;
      float height = this.label.getTextBounds().height + 20.0F;
      this.background.setBounds(this.fireIcon.getX() - 5.0F - width, cy - height / 2.0F, width, height);
      this.addActor(this.background);
      this.label.setBounds(this.background.getX(), this.background.getY() + 3.0F, this.background.getWidth(), this.background.getHeight());
      this.addActor(this.label);
   }

   public void showSwitchGun(float cx, float cy, float radius) {
      this.step = TutorialOverlay.TutorialStep.switch_gun;
      this.clearChildren();
      // Mirrors showAim: the icon sits 5 outside the circle's right edge, and the frame sits 5
      // right of the icon.
      this.switchIcon.setPosition(cx + radius + 5.0F, cy - this.switchIcon.getHeight() / 2.0F);
      this.addActor(this.switchIcon);
      this.label.setWidth(260.0F);
      this.label.setText(Messages.getMessage(2889));
      float width = this.label.getTextBounds().width + 20.0F;
      float height = this.label.getTextBounds().height + 20.0F;
      this.background.setBounds(this.switchIcon.getRight() + 5.0F, cy - height / 2.0F, width, height);
      this.addActor(this.background);
      this.label.setBounds(this.background.getX(), this.background.getY() + 3.0F, this.background.getWidth(), this.background.getHeight());
      this.addActor(this.label);
   }

   public void showFinish() {
      this.step = TutorialOverlay.TutorialStep.finish_force_tutorial;
      // Group.clear also removes this group's actions and listeners, not just the children, and it
      // leaves running and elapsed as they are.
      this.clear();
   }

   public TutorialOverlay.TutorialStep getStep() {
      return this.step;
   }

   public void showKillFirstEnemy() {
      this.step = TutorialOverlay.TutorialStep.kill_first_enemy;
      // Clears the hint without showing a new one.
      this.clearChildren();
   }

   public void clearStep() {
      this.step = null;
   }

   public void dismiss() {
      this.clearChildren();
      this.running = false;
      this.elapsed = 0.0F;
   }

   public void showSlideScreen(float x, float y) {
      this.step = TutorialOverlay.TutorialStep.slide_screen;
      this.clearChildren();
      // Icons are placed 20 from the point: switch on the left, fire on the right, aim above and
      // upload below.
      this.switchIcon.setPosition(x - 20.0F - this.switchIcon.getWidth(), y - this.switchIcon.getHeight() / 2.0F);
      this.addActor(this.switchIcon);
      this.fireIcon.setPosition(x + 20.0F, y - this.fireIcon.getHeight() / 2.0F);
      this.addActor(this.fireIcon);
      this.aimIcon.setPosition(x - this.aimIcon.getWidth() / 2.0F, y + 20.0F);
      this.addActor(this.aimIcon);
      this.uploadIcon.setPosition(x - this.uploadIcon.getWidth() / 2.0F, y - 20.0F - this.uploadIcon.getHeight());
      this.addActor(this.uploadIcon);
      this.label.setWidth(260.0F);
      this.label.setText(Messages.getMessage(2885));
      float width = this.label.getTextBounds().width + 20.0F;
      float height = this.label.getTextBounds().height + 20.0F;
      // The frame is centred on x and sits 10 above the top of the aim icon.
      this.background.setBounds(x - width / 2.0F, this.aimIcon.getTop() + 10.0F, width, height);
      this.addActor(this.background);
      this.label.setBounds(this.background.getX(), this.background.getY() + 3.0F, this.background.getWidth(), this.background.getHeight());
      this.addActor(this.label);
   }

   // shown until the timeout runs out; does not change the current step
   public void showTimedSwitchGun(float x, float y, float spread) {
      // Calling again restarts the 3-second count.
      this.elapsed = 0.0F;
      this.running = true;
      this.clearChildren();
      this.switchIcon.setPosition(x + spread + 5.0F, y - this.switchIcon.getHeight() / 2.0F);
      this.addActor(this.switchIcon);
      this.label.setWidth(260.0F);
      this.label.setText(Messages.getMessage(2890));
      float width = this.label.getTextBounds().width + 20.0F;
      float height = this.label.getTextBounds().height + 20.0F;
      this.background.setBounds(this.switchIcon.getRight() + 5.0F, y - height / 2.0F, width, height);
      this.addActor(this.background);
      this.label.setBounds(this.background.getX(), this.background.getY() + 3.0F, this.background.getWidth(), this.background.getHeight());
      this.addActor(this.label);
   }

   /**
    * Values stored by the show methods and returned by getStep.
    */
   public static enum TutorialStep {
      slide_screen,
      fire,
      aim,
      upload,
      kill_first_enemy,
      switch_gun,
      finish_force_tutorial
   }
}
