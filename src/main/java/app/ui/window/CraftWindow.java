/*
 * Small confirmation dialog with a title, a price text, two buttons, five star images and a corner
 * image. Closing is two-phase. close() queues a pending action and starts the closing animation,
 * and onClosed() then runs that action once and clears it. hide() skips the queue and closes
 * directly. Opening resets the pending action and reloads all texts, while applyScreen lays out
 * every child from the current asset set.
 */
package app.ui.window;

import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.castle.assets.CastleAssets;
import app.patrol.GameSettings;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CraftWindow extends AnimatedWindow {
   /**
    * Five star images, laid out in applyScreen as a symmetric arc.
    */
   private FadingImage[] slots = new FadingImage[5];
   private TextLabel priceLabel;
   private LabelButton leftButton;
   private LabelButton rightButton;
   private FadingImage extraSlot;
   /**
    * The action run once when the close animation finishes. Null means no close is in progress.
    */
   private Runnable pendingAction;
   /**
    * Created once in setupButtons and queued by close().
    */
   private Runnable openAction;
   Runnable callback;

   public CraftWindow() {
      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i] = new FadingImage();
         this.content.addActor(this.slots[i]);
      }

      this.priceLabel = new TextLabel();
      this.content.addActor(this.priceLabel);
      this.extraSlot = new FadingImage();
      this.content.addActor(this.extraSlot);
      this.leftButton = new LabelButton();
      this.content.addActor(this.leftButton);
      this.rightButton = new LabelButton();
      this.content.addActor(this.rightButton);
      this.setupButtons();
   }

   /**
    * Clearing the field after running it stops the same action from firing again on a later close.
    */
   private void runPendingAction() {
      if(this.pendingAction != null) {
         this.pendingAction.run();
         this.pendingAction = null;
      }

   }

   private void setupButtons() {
      // The right button's listener calls close(), so that path ends by running this action.
      this.openAction = new RunPendingTask(this);
      this.leftButton.setClickListener(new CloseClickListener2(this));
      this.rightButton.setClickListener(new RunOnUiClickListener(this));
   }

   private void refreshTexts() {
      // Drops any action left over from an earlier close that never finished, so a fresh open
      // starts clean.
      this.pendingAction = null;
      this.titleBar.setText(Messages.getMessage(2527));
      this.leftButton.setLabelText(Messages.getMessage(2530));
      this.rightButton.setLabelText(Messages.getMessage(2529));
      this.priceLabel.setText(Messages.getMessage(2528));
   }

   public void open(boolean force) {
      super.open(force);
      GameSettings.markRated();
      this.refreshTexts();
   }

   public void onClosed() {
      // The pending action runs before the superclass finishes closing.
      this.runPendingAction();
      super.onClosed();
   }

   public void hide() {
      // Bypasses the overridden close(), so no pending action is queued or run for this path.
      super.close();
   }

   protected void close() {
      // Only the first close request queues the open action. Later requests while closing are
      // ignored.
      if(this.pendingAction == null) {
         this.pendingAction = this.openAction;
         this.setClosingMode(true, false);
      }

   }

   public void applyScreen(CastleAssets assets) {
      super.applyScreen(assets);
      this.innerPanel.setRegion(assets.rateDialogBackground);
      // Centres the inner panel horizontally on x = 400, with its bottom at y = 70.
      this.innerPanel.setPosition(400.0F - this.innerPanel.getWidth() / 2.0F, 70.0F);
      this.titleBar.setStyle(new Label.LabelStyle(assets.mainFont, Color.WHITE));
      // Spans x 300 to 500, so the centred title also sits on x = 400.
      this.titleBar.setBounds(300.0F, 370.0F, 200.0F, 60.0F);
      this.titleBar.setFontScale(1.0F);
      this.titleBar.setAlignment(1);
      this.listPanel.setEnabledRegion(assets.closeButtonImage);
      // Puts the centre of the close image 5 units inside the inner panel's top-right corner: x =
      // right - width/2 - 5 places its centre at right - 5.
      this.listPanel.setPosition(this.innerPanel.getRight() - this.listPanel.getWidth() / 2.0F - 5.0F, this.innerPanel.getTop() - this.listPanel.getHeight() / 2.0F - 5.0F);
      // The positions and scales mirror each other around the middle star at (400, 325) with scale
      // 1.0. The outer pairs drop to 0.8 and 0.6 scale and sit lower.
      float[] targetX = new float[]{260.0F, 325.0F, 400.0F, 475.0F, 540.0F};
      float[] targetY = new float[]{305.0F, 315.0F, 325.0F, 315.0F, 305.0F};
      float[] scaleList = new float[]{0.6F, 0.8F, 1.0F, 0.8F, 0.6F};

      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i].setRegion(assets.starImage);
         this.slots[i].setCenter(targetX[i], targetY[i]);
         // The origin is centred before scaling, so each star shrinks about its own centre and
         // stays on its target point.
         this.slots[i].centerOrigin();
         this.slots[i].setScale(scaleList[i]);
      }

      this.extraSlot.setRegion(assets.cornerDecoration);
      this.extraSlot.centerOrigin();
      this.extraSlot.setScale(1.0F);
      // The right edge lands at x = 825, so the decoration overhangs x = 800 by 25 units.
      this.extraSlot.setPosition(800.0F - this.extraSlot.getWidth() + 25.0F, 0.0F);
      this.leftButton.setupWithStates(assets.mainFont, assets.secondaryButtonImage, assets.buttonDownImage);
      this.leftButton.setBaseScale(1.0F);
      this.leftButton.setLabelScale(0.7F);
      this.leftButton.setLabelPosition(0.0F, 5.0F);
      this.leftButton.setPosition(180.0F, 95.0F);
      this.rightButton.setupWithStates(assets.mainFont, assets.primaryButtonImage, assets.buttonDownImage);
      this.rightButton.setBaseScale(1.0F);
      this.rightButton.setLabelScale(0.7F);
      this.rightButton.setLabelPosition(0.0F, 5.0F);
      this.rightButton.setPosition(400.0F, 95.0F);
      this.priceLabel.setStyle(new Label.LabelStyle(assets.mainFont, new Color(0.9529412F, 0.5686275F, 0.32941177F, 1.0F)));
      this.priceLabel.setFontScale(0.8F);
      this.priceLabel.setAlignment(1, 8);
      this.priceLabel.setLineScale(1.0F);
      this.priceLabel.setWrap(true);
      // The price text box starts at the top of the right button and rises 150 units, so it sits
      // above both buttons. The buttons share y = 95.
      this.priceLabel.setBounds(this.innerPanel.getX() + 15.0F, this.rightButton.getTop(), 390.0F, 150.0F);
   }

   public void setCallback(Runnable callback) {
      this.callback = callback;
   }
}
