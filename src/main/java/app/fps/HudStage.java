/*
 * Builds the first-person HUD as a scene2d stage at the game's design size, holding buttons, bars,
 * icons, labels and a tutorial overlay. reset lays every actor out from the shared resources, and
 * act refreshes the weapon icon, spawns and recycles pooled popups, and advances the tutorial.
 * Gameplay code signals it through static counters and flags that act consumes each frame.
 * runTutorialStep walks a fixed chain of steps, and each step's enable method decides which
 * buttons accept touches, while the button listeners call back when their step is shown.
 */
package app.fps;

import app.city.GameConfig;
import app.city.GameSync;
import app.patrol.GameSettings;
import app.support.EventTracker;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;
import app.input.touch.TextLabel;
import app.ui.hud.FlashOverlay;
import app.ui.hud.MissionBanner;
import app.ui.hud.MissionStatsPanel;
import app.ui.hud.QuadrantOverlay;
import app.ui.hud.RotatedSpriteGroup;
import app.ui.hud.SpriteSpawner;
import app.ui.hud.TouchArea;
import app.ui.hud.TutorialOverlay;
import app.ui.hud.TutorialOverlay.TutorialStep;
import app.ui.hud.TutorialPanel;
import app.level.WeaponStats;
import app.zombie.Player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class HudStage extends Stage {
   private QuadrantOverlay aimOverlay;
   private FlashOverlay flashOverlay;
   private TouchArea fireButton;
   private TouchArea aimButton;
   private TouchArea switchGunButton;
   private TouchArea uploadButton;
   private PulsingImage weaponIcon;
   private TouchArea pauseButton;
   private PulsingImage countIcon;
   TutorialPanel menuPanel;
   private FpsResources gameState;
   private SpriteSpawner spriteSpawner;
   private PulsingImage[] weaponSlots;
   private FadePatchActor fadePatch;
   private FadingImage fadingImage;
   private FadePatchActor progressBar;
   private PulsingImage pulseIcon;
   private ShakeEffect shakeEffect;
   private Array<FadingImage> sparkEffects;
   private Array<FadingImage> hitEffects;
   private MissionStatsPanel missionStats;
   private TextLabel timerLabel;
   private TextLabel countLabel;
   private com.badlogic.gdx.utils.StringBuilder textBuilder;
   private RotatedSpriteGroup settingsPanel;
   /**
    * Copied to the aim button's visibility on every act; reset sets it false, so the aim button
    * stays hidden until other code sets it true.
    */
   public static boolean fireButtonVisible = true;
   /**
    * Number of spark popups still to spawn; updateSparks turns each unit into one pooled image and
    * counts it down to zero.
    */
   public static int pendingSparks = 0;
   /**
    * Each unit spawns two popups, a skull and a text image, in updateHits.
    */
   public static int pendingHits = 0;
   /**
    * True only after setMenuOpen ran with the tutorial finished; setMenuVisible shows the menu
    * panel only while it is true.
    */
   private boolean hudShown;
   /**
    * The tutorial overlay; its current step drives runTutorialStep and the listeners' checks, and
    * a null step leads runTutorialStep into its first mode.
    */
   TutorialOverlay actionMode;
   private TextLabel hintLabel;
   private GameController controller;
   private MissionBanner missionBanner;
   /**
    * Set true while the forced tutorial runs, and false once the tutorial is finished or reaches
    * its aim or upload step.
    */
   public static boolean showingMenu = false;
   /**
    * Raised by other code; act consumes it only while the tutorial shows its slide_screen step and
    * otherwise leaves it set.
    */
   public static boolean slideScreenPending = false;
   public static boolean killFirstPending = false;
   /**
    * Weapon whose icon is drawn over the count icon; -1 hides the icon.
    */
   public static int selectedWeapon = -1;

   public HudStage(GameController controller, FpsResources resources, SpriteBatch batch) {
      // All hard-coded positions below are in design units, which the stretch viewport scales to
      // fill any screen.
      super(new StretchViewport(GameConfig.designWidth, GameConfig.designHeight), batch);
      this.weaponSlots = new PulsingImage[3];
      this.sparkEffects = new Array<>();
      this.hitEffects = new Array<>();
      this.textBuilder = new com.badlogic.gdx.utils.StringBuilder();
      this.controller = controller;
      this.gameState = resources;
      // Actors draw in the order they are added, so later ones, such as the tutorial overlay and
      // hint label, appear above the buttons and bars.
      this.aimOverlay = new QuadrantOverlay();
      this.addActor(this.aimOverlay);
      this.flashOverlay = new FlashOverlay();
      this.addActor(this.flashOverlay);
      this.spriteSpawner = new SpriteSpawner();
      this.addActor(this.spriteSpawner);
      this.fireButton = new TouchArea();
      this.addActor(this.fireButton);
      // Each button gets its own listener holding this stage, so its clicks can reach the tutorial
      // overlay and the menu panel.
      this.fireButton.addListener(new FireButtonListener(this));
      this.aimButton = new TouchArea();
      this.addActor(this.aimButton);
      this.aimButton.addListener(new AimButtonListener(this));
      this.switchGunButton = new TouchArea();
      this.addActor(this.switchGunButton);
      this.switchGunButton.addListener(new SwitchGunListener(this));
      this.uploadButton = new TouchArea();
      this.addActor(this.uploadButton);
      this.uploadButton.addListener(new UploadListener(this));
      this.pauseButton = new TouchArea();
      this.addActor(this.pauseButton);
      this.pauseButton.addListener(new PauseListener(this));
      this.menuPanel = new TutorialPanel();
      this.addActor(this.menuPanel);
      // The exit listener sits on the menu panel itself, so any click on the panel respawns and
      // closes it.
      this.menuPanel.addListener(new ExitListener(this));
      this.pulseIcon = new PulsingImage();
      this.addActor(this.pulseIcon);
      this.fadePatch = new FadePatchActor();
      this.addActor(this.fadePatch);
      this.fadingImage = new FadingImage();
      this.addActor(this.fadingImage);
      this.progressBar = new FadePatchActor();
      this.addActor(this.progressBar);
      this.countIcon = new PulsingImage();
      this.addActor(this.countIcon);
      this.weaponIcon = new PulsingImage();
      this.addActor(this.weaponIcon);

      // Three slot images; reset lays them out in a row.
      for(int index = 0; index < this.weaponSlots.length; ++index) {
         this.weaponSlots[index] = new PulsingImage();
         this.addActor(this.weaponSlots[index]);
      }

      this.shakeEffect = new ShakeEffect();
      this.addActor(this.shakeEffect);
      this.missionStats = new MissionStatsPanel();
      this.addActor(this.missionStats);
      this.timerLabel = new TextLabel();
      this.addActor(this.timerLabel);
      this.countLabel = new TextLabel();
      this.addActor(this.countLabel);
      this.settingsPanel = new RotatedSpriteGroup();
      this.addActor(this.settingsPanel);
      // the banner is only added to the stage when it is shown
      this.missionBanner = new MissionBanner();
      this.actionMode = new TutorialOverlay();
      this.addActor(this.actionMode);
      this.hintLabel = new TextLabel();
      this.addActor(this.hintLabel);
   }

   /**
    * Points the overlay's timed highlight at the centre of the menu panel, with a radius of half
    * its width; a panel at (30, 250) sized 100 by 60 gives centre (80, 280) and radius 50.
    */
   private void updateSpotlight() {
      float centerX = this.menuPanel.getX() + this.menuPanel.getWidth() / 2.0F;
      float centerY = this.menuPanel.getY() + this.menuPanel.getHeight() / 2.0F;
      this.actionMode.showTimedSwitchGun(centerX, centerY, this.menuPanel.getWidth() / 2.0F);
   }

   /**
    * Each call adds the banner again before showing it; scene2d detaches an actor from its old
    * parent first, so this moves the banner to the top of the draw order.
    */
   private void showTutorialHint() {
      this.addActor(this.missionBanner);
      this.missionBanner.show();
   }

   /**
    * Runs every frame from act and re-reads the region each time. The icon is centred on the count
    * icon: with the count icon at x 710, width 60, and an icon width of 40, x becomes 710 + (60 -
    * 40) / 2 = 720, and y is found the same way.
    */
   private void updateWeaponIcon() {
      if (selectedWeapon == -1) {
         this.weaponIcon.setVisible(false);
      } else {
         TextureAtlas.AtlasRegion region = WeaponStats.getIconRegion(selectedWeapon, this.gameState.listener);
         this.weaponIcon.setRegion(region);
         this.weaponIcon.setVisible(true);
         this.weaponIcon.setX(this.countIcon.getX() + (this.countIcon.getWidth() - this.weaponIcon.getWidth()) / 2.0F);
         this.weaponIcon.setY(this.countIcon.getY() + (this.countIcon.getHeight() - this.weaponIcon.getHeight()) / 2.0F);
      }
   }

   @Override
   public void act(float delta) {
      // super.act runs first, so actions on the pooled popups advance before the cleanup loops
      // check whether they have finished.
      super.act(delta);
      this.aimButton.setVisible(fireButtonVisible);
      this.updateWeaponIcon();
      this.updateSparks();
      this.updateHits();
      // A pending flag is cleared only when the overlay is at the matching step; if it is raised
      // at any other step, it waits and fires once that step is reached.
      if (slideScreenPending && this.actionMode.getStep() == TutorialStep.slide_screen) {
         slideScreenPending = false;
         this.runTutorialStep();
      }

      if (killFirstPending && this.actionMode.getStep() == TutorialStep.kill_first_enemy) {
         killFirstPending = false;
         this.runTutorialStep();
      }

   }

   /**
    * With the tutorial finished, this shows the mission banner and lets setMenuVisible open the
    * menu panel later; otherwise it advances the tutorial from its current step and keeps the
    * panel shut. In both cases the mission stats are refreshed from the shared resources.
    */
   public void setMenuOpen(boolean tutorialDone) {
      if (tutorialDone) {
         this.showTutorialHint();
         showingMenu = false;
         this.hudShown = true;
      } else {
         this.runTutorialStep();
         showingMenu = true;
         this.hudShown = false;
      }

      this.missionStats.refresh(this.gameState);
   }

   /**
    * Used after the aim and upload steps: shows the kill-first-enemy prompt and allows fire, aim
    * and upload, with gun switching still blocked.
    */
   public void enableFireMode() {
      this.actionMode.showKillFirstEnemy();
      this.fireButton.setTouchable(Touchable.enabled);
      this.aimButton.setTouchable(Touchable.enabled);
      this.uploadButton.setTouchable(Touchable.enabled);
      this.switchGunButton.setTouchable(Touchable.disabled);
   }

   @Override
   public void draw() {
      super.draw();
   }

   /**
    * Reached from the fire step: circles the aim button with a radius of half its width and leaves
    * it as the only touchable button.
    */
   public void enableAimMode() {
      float centerX = this.aimButton.getX() + this.aimButton.getWidth() / 2.0F;
      float centerY = this.aimButton.getY() + this.aimButton.getHeight() / 2.0F;
      this.actionMode.showAim(centerX, centerY, this.aimButton.getWidth() / 2.0F);
      this.fireButton.setTouchable(Touchable.disabled);
      this.aimButton.setTouchable(Touchable.enabled);
      this.uploadButton.setTouchable(Touchable.disabled);
      this.switchGunButton.setTouchable(Touchable.disabled);
   }

   /**
    * Reached from the slide_screen step: circles the fire button and leaves only it touchable, so
    * the fire listener can advance the tutorial.
    */
   public void enableSlideMode() {
      float centerX = this.fireButton.getX() + this.fireButton.getWidth() / 2.0F;
      float centerY = this.fireButton.getY() + this.fireButton.getHeight() / 2.0F;
      this.actionMode.showFire(centerX, centerY, this.fireButton.getWidth() / 2.0F);
      this.fireButton.setTouchable(Touchable.enabled);
      this.aimButton.setTouchable(Touchable.disabled);
      this.uploadButton.setTouchable(Touchable.disabled);
      this.switchGunButton.setTouchable(Touchable.disabled);
   }

   /**
    * First mode, used when the overlay has no step yet: shows the slide hint at (220, 80) and
    * blocks all four buttons, so only the slide can move the tutorial on.
    */
   public void enableDefaultMode() {
      this.actionMode.showSlideScreen(220.0F, 80.0F);
      this.fireButton.setTouchable(Touchable.disabled);
      this.aimButton.setTouchable(Touchable.disabled);
      this.uploadButton.setTouchable(Touchable.disabled);
      this.switchGunButton.setTouchable(Touchable.disabled);
   }

   /**
    * Reached from kill_first_enemy: circles the switch-gun button and leaves only it touchable.
    */
   public void enableKillMode() {
      float centerX = this.switchGunButton.getX() + this.switchGunButton.getWidth() / 2.0F;
      float centerY = this.switchGunButton.getY() + this.switchGunButton.getHeight() / 2.0F;
      this.actionMode.showSwitchGun(centerX, centerY, this.switchGunButton.getWidth() / 2.0F);
      this.fireButton.setTouchable(Touchable.disabled);
      this.aimButton.setTouchable(Touchable.disabled);
      this.uploadButton.setTouchable(Touchable.disabled);
      this.switchGunButton.setTouchable(Touchable.enabled);
   }

   /**
    * Drains the pendingSparks counter, placing one pooled image per unit at (600, 320) that rises
    * 50 units while fading out over half a second. reset is called on each obtained image because
    * the pool hands back previously freed instances.
    */
   public void updateSparks() {
      int i;
      for(i = pendingSparks; i >= 1; --i) {
         --pendingSparks;
         FadingImage spark = Pools.obtain(FadingImage.class);
         spark.reset();
         spark.setRegion(this.gameState.fatalText);
         spark.setPosition(600.0F, 320.0F);
         spark.addAction(
            Actions.parallel(Actions.moveBy(0.0F, 50.0F, 0.5F, Interpolation.linear), Actions.alpha(0.0F, 0.5F))
         );
         this.sparkEffects.add(spark);
         this.addActor(spark);
      }

      // finished effects go back to the pool
      for(i = 0; i < this.sparkEffects.size; ++i) {
         FadingImage effect = this.sparkEffects.get(i);
         // An effect counts as finished once its parallel action has completed and been removed
         // from the actor.
         if (effect.getActions().size == 0) {
            this.sparkEffects.removeIndex(i);
            Pools.free(effect);
            this.getRoot().removeActor(effect);
         }
      }

   }

   /**
    * Works the same way as updateSparks, but each pending hit spawns two popups: a skull centred
    * at (400, 285) and a text image 35 units below it, both tracked in hitEffects. With
    * pendingHits at 2, four images are added in one frame.
    */
   public void updateHits() {
      int i;
      for(i = pendingHits; i >= 1; --i) {
         --pendingHits;
         FadingImage skull = Pools.obtain(FadingImage.class);
         skull.reset();
         skull.setRegion(this.gameState.headshootKuloutou);
         skull.setCenter(400.0F, 285.0F);
         skull.addAction(
            Actions.parallel(Actions.moveBy(0.0F, 50.0F, 0.5F, Interpolation.linear), Actions.alpha(0.0F, 0.5F))
         );
         this.hitEffects.add(skull);
         this.addActor(skull);
         FadingImage text = Pools.obtain(FadingImage.class);
         text.reset();
         text.setRegion(this.gameState.headshootText);
         text.setCenter(400.0F, 250.0F);
         text.addAction(
            Actions.parallel(Actions.moveBy(0.0F, 50.0F, 0.5F, Interpolation.linear), Actions.alpha(0.0F, 0.5F))
         );
         this.hitEffects.add(text);
         this.addActor(text);
      }

      // Finished hit popups are freed and detached in the same way as the sparks.
      for(i = 0; i < this.hitEffects.size; ++i) {
         FadingImage effect = this.hitEffects.get(i);
         if (effect.getActions().size == 0) {
            this.hitEffects.removeIndex(i);
            Pools.free(effect);
            this.getRoot().removeActor(effect);
         }
      }

   }

   // Moves the forced tutorial on from its current step, unless it is already done.
   public void runTutorialStep() {
      // Nothing happens once the saved guide state marks action_game as done, so a finished
      // tutorial never drives the overlay again.
      if (!GameSync.newbieGuideState.isStepDone(app.patrol.TutorialStep.action_game.ordinal())) {
         TutorialStep step = this.actionMode.getStep();
         // No step yet means the tutorial has just started.
         if (step == null) {
            this.enableDefaultMode();
         } else {
            // Each case reacts to the step just shown: slide_screen opens the fire prompt, fire
            // opens the aim prompt, aim and upload open the kill-first-enemy prompt,
            // kill_first_enemy opens the switch-gun prompt, and switch_gun unlocks everything.
            // Steps that end with a player action also report it to the event tracker.
            switch(step) {
               case slide_screen:
                  this.enableSlideMode();
                  break;
               case fire:
                  EventTracker.tutorialFire();
                  this.enableAimMode();
                  break;
               case aim:
                  EventTracker.tutorialAim();
                  showingMenu = false;
                  this.enableFireMode();
                  break;
               case upload:
                  EventTracker.tutorialChangeClip();
                  showingMenu = false;
                  this.enableFireMode();
                  break;
               case kill_first_enemy:
                  this.enableKillMode();
                  break;
               case switch_gun:
                  EventTracker.tutorialChangeGun();
                  this.enableAllButtons();
                  break;
               // Any other step leaves the button state unchanged.
               default:
                  break;
            }
         }

      }
   }

   /**
    * Runs on each activation before the level starts. It clears the pending flags and the tutorial
    * step, then rebinds every actor to the shared resources and places it in design units.
    */
   public void reset(boolean active) {
      slideScreenPending = false;
      killFirstPending = false;
      fireButtonVisible = false;
      this.actionMode.clearStep();
      this.aimOverlay.disable();
      this.aimOverlay.bindAssets(this.gameState);
      this.flashOverlay.reset();
      this.flashOverlay.setAssets(this.gameState);
      this.spriteSpawner.clearSpawned();
      this.spriteSpawner.setRegions(this.gameState.bloodOne, this.gameState.bloodTwo);
      this.fireButton.setRegions(this.gameState.fireButtonDown, this.gameState.fireButtonUp);
      this.fireButton.setPosition(620.0F, 40.0F);
      this.aimButton.setRegions(this.gameState.aimButtonDown, this.gameState.aimButtonUp);
      this.aimButton.setPosition(625.0F, 170.0F);
      this.aimButton.setVisible(fireButtonVisible);
      this.uploadButton.setRegions(this.gameState.uploadButtonDown, this.gameState.uploadButtonUp);
      this.uploadButton.setPosition(705.0F, 200.0F);
      this.switchGunButton.setRegions(this.gameState.switchGunButtonDown, this.gameState.switchGunButtonUp);
      this.switchGunButton.setPosition(30.0F, 170.0F);
      this.pauseButton.setRegions(this.gameState.pauseButtonDown, this.gameState.pauseButtonUp);
      this.pauseButton.setPosition(10.0F, 430.0F);
      this.menuPanel.reset();
      this.menuPanel.bindAssets(this.gameState);
      this.menuPanel.setPosition(30.0F, 250.0F);
      this.pulseIcon.setRegion(this.gameState.uiHp);
      this.pulseIcon.setPosition(65.0F, 430.0F);
      this.fadePatch.setPatch(this.gameState.bloodBottomPatch);
      this.fadePatch.setBounds(115.0F, 438.0F, 200.0F, 18.0F);
      this.progressBar.setPatch(this.gameState.bloodTopPatch);
      this.progressBar.setBounds(117.0F, 440.0F, 196.0F, 14.0F);
      this.fadingImage.setRegion(this.gameState.uiBloodImage);
      this.fadingImage.setPosition(117.0F, 440.0F);
      this.countIcon.setRegion(this.gameState.uiGunBg);
      this.countIcon.setCenter(740.0F, 440.0F);
      // Slots run left to right from x 690 with a 5-unit gap, each starting after the previous
      // slot's width; with 20-wide slots they land at 690, 715 and 740.
      float slotX = 690.0F;

      for(int index = 0; index < this.weaponSlots.length; ++index) {
         this.weaponSlots[index].setRegion(this.gameState.uiBullet);
         this.weaponSlots[index].setPosition(slotX, 370.0F);
         slotX += this.weaponSlots[index].getWidth() + 5.0F;
      }

      this.shakeEffect.disable();
      this.shakeEffect.setup(this.gameState);
      this.missionStats.setAssets(this.gameState);
      this.missionStats.setPosition(0.0F, 345.0F);
      // Label styles are rebuilt here because their fonts come from the resources bound on this
      // reset.
      this.timerLabel.setStyle(new Label.LabelStyle(this.gameState.listener.numberFont, Color.WHITE));
      this.timerLabel.setFontScale(0.5F);
      // Alignment 12 is Align.bottom | Align.left, and 20 below is Align.bottom | Align.right. The
      // count label spans x 665 to 765 and the timer label starts at 765, so the right-aligned
      // count and the left-aligned timer read as one piece of text.
      this.timerLabel.setAlignment(12);
      this.timerLabel.setBounds(765.0F, 372.0F, 60.0F, 30.0F);
      this.timerLabel.setText("");
      this.countLabel.setStyle(new Label.LabelStyle(this.gameState.listener.numberFont, Color.WHITE));
      this.countLabel.setFontScale(0.7F);
      this.countLabel.setAlignment(20);
      this.countLabel.setBounds(665.0F, 370.0F, 100.0F, 30.0F);
      this.countLabel.setText("");
      this.settingsPanel.clearSprites();
      this.settingsPanel.setRegions(this.gameState.skullIcon, this.gameState.skullCircle);
      this.missionBanner.setAssets(this.gameState);
      this.actionMode.bindAssets(this.gameState);
      this.hintLabel.setStyle(new Label.LabelStyle(this.gameState.listener.textFont, Color.WHITE));
      this.hintLabel.setFontScale(0.6F);
      this.hintLabel.setBounds(0.0F, 0.0F, 100.0F, 30.0F);
   }

   /**
    * Negative values are shown as 0.
    */
   public void setTimerText(int seconds) {
      if (seconds < 0) {
         seconds = 0;
      }

      this.timerLabel.setText(TextFormatter.formatInt(seconds));
   }

   public ShakeEffect getMenuPanel() {
      return this.shakeEffect;
   }

   /**
    * Ignored while the player is turning. A show request only takes effect after setMenuOpen has
    * seen the tutorial done, and the first time ever, tracked by a saved setting, it also
    * spotlights the panel. Any other request hides the panel.
    */
   public void setMenuVisible(boolean visible) {
      if (!Player.turning) {
         if (visible && this.hudShown) {
            if (!GameSettings.isEnemyEyeWarnShown()) {
               GameSettings.setEnemyEyeWarnShown(true);
               this.updateSpotlight();
            }

            this.menuPanel.show();
         } else {
            this.menuPanel.hide();
         }

      }
   }

   public RotatedSpriteGroup getSettingsPanel() {
      return this.settingsPanel;
   }

   /**
    * Takes a fraction of the 196-unit bar; anything at or below 0.01 is drawn as 1.96 units, and
    * values above 1 are not capped. Widths smaller than the plain image scale that image
    * horizontally instead of sizing the patch: with a 20-wide image, 0.05 gives 9.8 and a scale of
    * 0.49, while 0.5 gives a 98-wide patch.
    */
   public void setProgress(float progress) {
      float width = 196.0F * progress;
      if (progress <= 0.01F) {
         width = 196.0F * 0.01F;
      }

      if (width < this.fadingImage.getWidth()) {
         this.progressBar.setVisible(false);
         this.fadingImage.setVisible(true);
         this.fadingImage.setScaleX(width / this.fadingImage.getWidth());
      } else {
         this.fadingImage.setVisible(false);
         this.progressBar.setVisible(true);
         this.progressBar.setWidth(width);
      }

   }

   /**
    * Writes the count followed by a slash into TextFormatter's shared builder; setTimerText fills
    * the label just to the right of it.
    */
   public void setCountText(int count) {
      com.badlogic.gdx.utils.StringBuilder builder = TextFormatter.clearedBuilder();
      builder.append(count);
      builder.append('/');
      this.countLabel.setText(builder);
   }

   /**
    * Final tutorial mode, after switch_gun: shows the finish overlay and makes all four buttons
    * touchable again.
    */
   public void enableAllButtons() {
      this.actionMode.showFinish();
      this.fireButton.setTouchable(Touchable.enabled);
      this.aimButton.setTouchable(Touchable.enabled);
      this.uploadButton.setTouchable(Touchable.enabled);
      this.switchGunButton.setTouchable(Touchable.enabled);
   }
}
