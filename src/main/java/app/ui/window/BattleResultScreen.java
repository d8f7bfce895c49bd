/*
 * Shows the end-of-battle result window: a win brings in a star row and reward cells with timed
 * scale and fade effects, a loss shows a static picture panel. applyScreen must run first, because
 * it assigns the animations, regions, label styles and bounds that the layouts use. showResult
 * then reports the outcome to the game APIs and event tracker, plays music and calls applyResult,
 * which picks the layout. While animating is true, act calls animateStars every frame to advance
 * the shared star and spark timers. pendingAction is a runnable that close runs once and then
 * clears.
 */
package app.ui.window;

import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.patrol.GameSettings;
import app.patrol.TutorialStep;
import app.support.DevicePerformance;
import app.support.EventTracker;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import game.data.ItemRegistry;
import app.i18n.Messages;
import app.guild.ui.ItemCell;
import app.fps.LevelState;
import app.level.LevelManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.LongArray;

import java.util.ArrayList;

public class BattleResultScreen extends BaseWindow {
  /**
   * True only while the victory layout is up; applyResult sets it from the outcome, so act drives
   * animateStars only for a win.
   */
  private boolean animating;
  
  /**
   * Action run once when the window closes; it is package-visible so click listeners in this
   * package can set it, and it is cleared by applyResult and after it runs.
   */
  Runnable pendingAction;
  
  /**
   * Both animations are assigned in applyScreen; animateStars reads their durations, so
   * applyScreen must run before a victory is shown.
   */
  private Animation starAnimation;
  
  private Animation sparkAnimation;
  
  /**
   * The four three-element arrays below are parallel: index i is the left, middle or right star,
   * held as base image, shadow, flash and spark.
   */
  private PulsingImage[] starActors = new PulsingImage[3];
  
  private PulsingImage[] starShadows = new PulsingImage[3];
  
  private PulsingImage[] starFlashes = new PulsingImage[3];
  
  private PulsingImage[] starSparks = new PulsingImage[3];
  
  /**
   * Seconds into each star's flash; a negative value is the delay left before the flash shows.
   */
  private float[] starTimers = new float[3];
  
  private float[] sparkTimers = new float[3];
  
  /**
   * Pool of reward cells; layoutRewards attaches them from index 0 upward, one per entry that
   * countRuns produces, and detaches the rest.
   */
  private ItemCell[] rewardItems = new ItemCell[6];
  
  /**
   * Font colour for the defeat layout; orangeColor plays the same role for victory.
   */
  private Color greenColor = new Color(0.09019608F, 0.5647059F, 0.14509805F, 1.0F);
  
  private Color orangeColor = new Color(0.84313726F, 0.4392157F, 0.14117648F, 1.0F);
  
  /**
   * Reward ids copied from LevelState on each victory; the array is reused rather than
   * reallocated.
   */
  private IntArray selectedIds = new IntArray();
  
  /**
   * Filled by ItemRegistry.countRuns as parallel outputs: the item id at each index, and in
   * sortedValues the long value bound with it in the reward cell.
   */
  private IntArray itemIds = new IntArray(16);
  
  private LongArray sortedValues = new LongArray(16);
  
  private ScalableGroup starGroup;
  
  private FadingImage titleImage;
  
  private ScalableGroup rewardGroup;
  
  private ScalableGroup resultGroup;
  
  private FadingImage bonusImage;
  
  private FadingImage pictureImage;
  
  private TextLabel centerLowerLabel;
  
  private TextLabel leftTopLabel;
  
  private TextLabel rightTopLabel;
  
  private TextLabel leftBottomLabel;
  
  private TextLabel rightBottomLabel;
  
  private TextLabel centerLabel;
  
  private LabelButton continueButton;
  
  /**
   * The three groups are built here but not attached to content; showVictoryLayout and
   * showDefeatLayout add and remove them. The corner labels, centre label and button sit on the
   * window itself, so they appear in both layouts.
   */
  public BattleResultScreen() {
    this.content.removeActor(this.listPanel);
    this.content.removeActor(this.titleBar);
    this.starGroup = new ScalableGroup();
    // For each star, children are added as base, shadow, flash, then spark. scene2d draws children
    // in that order, so each later layer paints over the earlier ones.
    for (int i = 0; i < 3; i++) {
      this.starActors[i] = new PulsingImage();
      this.starGroup.addActor(this.starActors[i]);
      this.starShadows[i] = new PulsingImage();
      this.starGroup.addActor(this.starShadows[i]);
      this.starFlashes[i] = new PulsingImage();
      this.starGroup.addActor(this.starFlashes[i]);
      this.starSparks[i] = new PulsingImage();
      this.starGroup.addActor(this.starSparks[i]);
    } 
    this.titleImage = new FadingImage();
    this.starGroup.addActor(this.titleImage);
    this.rewardGroup = new ScalableGroup();
    for (int j = 0; j < this.rewardItems.length; j++) {
      this.rewardItems[j] = new ItemCell();
      // Reward cells only display items; disabling touch keeps them from taking clicks.
      this.rewardItems[j].setTouchable(Touchable.disabled);
      this.rewardGroup.addActor(this.rewardItems[j]);
    } 
    this.resultGroup = new ScalableGroup();
    this.bonusImage = new FadingImage();
    this.resultGroup.addActor(this.bonusImage);
    this.pictureImage = new FadingImage();
    this.resultGroup.addActor(this.pictureImage);
    this.centerLowerLabel = new TextLabel();
    this.resultGroup.addActor(this.centerLowerLabel);
    this.leftTopLabel = new TextLabel();
    addActor(this.leftTopLabel);
    this.rightTopLabel = new TextLabel();
    addActor(this.rightTopLabel);
    this.leftBottomLabel = new TextLabel();
    addActor(this.leftBottomLabel);
    this.rightBottomLabel = new TextLabel();
    addActor(this.rightBottomLabel);
    this.centerLabel = new TextLabel();
    addActor(this.centerLabel);
    this.continueButton = new LabelButton();
    addActor(this.continueButton);
    this.continueButton.setClickListener(new CastleClickListener(this));
  }
  
  public void refresh() {}
  
  // Advances the star flash and spark animations; negative timers act as start delays.
  private void animateStars(float delta) {
    for (int i = 0; i < 3; i++) {
      // A timer advances only until it passes the animation duration; on the next frame the flash
      // is hidden and the timer stops. Example: starting from -1.0 with 0.016 s frames, the flash
      // stays hidden for about 63 frames and then plays its frames. The shadow becomes visible at
      // timer zero and stays visible, because only playEntranceAnimation hides it again.
      if (this.starTimers[i] <= this.starAnimation.getAnimationDuration()) {
        float[] timers = this.starTimers;
        timers[i] = timers[i] + delta;
        if (this.starTimers[i] >= 0.0F) {
          this.starShadows[i].setVisible(true);
          this.starFlashes[i].setVisible(true);
          TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion)this.starAnimation.getKeyFrame(this.starTimers[i]);
          this.starFlashes[i].setRegion(atlasRegion);
        } 
      } else {
        this.starFlashes[i].setVisible(false);
      } 
      // Sparks use the same scheme on their own timers, so they can finish at a different time
      // than the flash.
      if (this.sparkTimers[i] <= this.sparkAnimation.getAnimationDuration()) {
        float[] timers = this.sparkTimers;
        timers[i] = timers[i] + delta;
        if (this.sparkTimers[i] >= 0.0F) {
          this.starSparks[i].setVisible(true);
          TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion)this.sparkAnimation.getKeyFrame(this.sparkTimers[i]);
          this.starSparks[i].setRegion(atlasRegion);
        } 
      } else {
        this.starSparks[i].setVisible(false);
      } 
    } 
  }
  
  /**
   * Clearing pendingAction here drops any action left over from an earlier showing, so close will
   * not run it. The texts shared by both layouts are set before the layout is picked.
   */
  private void applyResult(boolean victory) {
    this.animating = victory;
    this.pendingAction = null;
    this.leftTopLabel.setText(LevelManager.getObjectiveTitle());
    this.rightTopLabel.setText(LevelManager.getProgressText());
    this.leftBottomLabel.setText(Messages.getMessage(2927));
    this.centerLabel.setText(Messages.getMessage(2898));
    this.centerLowerLabel.setText(Messages.getMessage(2899));
    this.continueButton.setLabelText(Messages.getMessage(2559));
    if (victory) {
      showVictoryLayout();
    } else {
      showDefeatLayout();
    } 
  }
  
  private void runPending() {
    // Running the action and then nulling it keeps each action to a single run, even if close is
    // called again.
    if (this.pendingAction != null) {
      this.pendingAction.run();
      this.pendingAction = null;
    } 
  }
  
  private void showDefeatLayout() {
    // applyScreen gives leftTop and leftBottom one shared LabelStyle and rightTop and rightBottom
    // another, so setting fontColor on one label also changes its partner. resetLabelAlphas then
    // restores full opacity, because a previous victory's fades may still be running or may have
    // left labels at alpha 0.
    this.content.removeActor(this.starGroup);
    this.content.removeActor(this.rewardGroup);
    this.content.addActor(this.resultGroup);
    this.rightBottomLabel.setText("+0");
    this.leftTopLabel.getStyle().fontColor = this.greenColor;
    this.rightTopLabel.getStyle().fontColor = this.greenColor;
    this.leftBottomLabel.getStyle().fontColor = this.greenColor;
    this.rightBottomLabel.getStyle().fontColor = this.greenColor;
    this.centerLowerLabel.getStyle().fontColor = this.greenColor;
    resetLabelAlphas();
  }
  
  private void showVictoryLayout() {
    this.content.removeActor(this.resultGroup);
    this.content.addActor(this.starGroup);
    this.content.addActor(this.rewardGroup);
    ArrayList<Integer> rewards = LevelState.getStarRewards();
    // A null reward list is treated as empty, which lays out no cells.
    if (null == rewards)
      rewards = new ArrayList<>(); 
    this.selectedIds.clear();
    int count = rewards.size();
    for (int i = 0; i < count; i++)
      this.selectedIds.add(rewards.get(i).intValue()); 
    layoutRewards(this.selectedIds);
    // The level time goes into the bottom-right label. playEntranceAnimation runs last because it
    // fades in only the cells that layoutRewards has just attached.
    this.rightBottomLabel.setText(TextFormatter.formatSignedFloat((float)LevelState.getLevelTime()));
    this.leftTopLabel.getStyle().fontColor = this.orangeColor;
    this.rightTopLabel.getStyle().fontColor = this.orangeColor;
    this.leftBottomLabel.getStyle().fontColor = this.orangeColor;
    this.rightBottomLabel.getStyle().fontColor = this.orangeColor;
    playEntranceAnimation();
  }
  
  @Override
  public void act(float delta) {
    // Base actions, such as the label and cell fades, run first, then the star frames advance.
    super.act(delta);
    if (this.animating)
      animateStars(delta); 
  }
  
  @Override
  public void close() {
    // The pending action runs before the base close.
    runPending();
    super.close();
  }
  
  public void resetLabelAlphas() {
    // Clearing actions first stops a running fade from overwriting the alpha set here. Reward
    // cells and centerLowerLabel are not touched.
    this.leftTopLabel.clearActions();
    (this.leftTopLabel.getColor()).a = 1.0F;
    this.rightTopLabel.clearActions();
    (this.rightTopLabel.getColor()).a = 1.0F;
    this.leftBottomLabel.clearActions();
    (this.leftBottomLabel.getColor()).a = 1.0F;
    this.rightBottomLabel.clearActions();
    (this.rightBottomLabel.getColor()).a = 1.0F;
    this.centerLabel.clearActions();
    (this.centerLabel.getColor()).a = 1.0F;
    this.continueButton.clearActions();
    (this.continueButton.getColor()).a = 1.0F;
  }
  
  public void playEntranceAnimation() {
    this.starGroup.clearActions();
    // The star group shrinks from 2x to 1x about the point (400, 300) over 0.5 s; pow4In easing
    // starts slowly and speeds up at the end.
    this.starGroup.setOrigin(400.0F, 300.0F);
    this.starGroup.setScale(2.0F);
    this.starGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow4In));
    for (int i = 0; i < 3; i++) {
      this.starShadows[i].setVisible(false);
      this.starFlashes[i].setVisible(false);
      this.starSparks[i].setVisible(false);
    } 
    // Staggered negative timers start the flashes and sparks 1.0, 1.2 and 1.4 s after this call,
    // from left to right.
    this.starTimers[0] = -1.0F;
    this.sparkTimers[0] = -1.0F;
    this.starTimers[1] = -1.2F;
    this.sparkTimers[1] = -1.2F;
    this.starTimers[2] = -1.4F;
    this.sparkTimers[2] = -1.4F;
    // Each label fades in over 0.1 s: the top pair at 0.8 s, the bottom pair at 0.9 s and the
    // centre label at 1.0 s.
    this.leftTopLabel.clearActions();
    (this.leftTopLabel.getColor()).a = 0.0F;
    this.leftTopLabel.addAction(Actions.delay(0.8F, Actions.alpha(1.0F, 0.1F)));
    this.rightTopLabel.clearActions();
    (this.rightTopLabel.getColor()).a = 0.0F;
    this.rightTopLabel.addAction(Actions.delay(0.8F, Actions.alpha(1.0F, 0.1F)));
    this.leftBottomLabel.clearActions();
    (this.leftBottomLabel.getColor()).a = 0.0F;
    this.leftBottomLabel.addAction(Actions.delay(0.90000004F, Actions.alpha(1.0F, 0.1F)));
    this.rightBottomLabel.clearActions();
    (this.rightBottomLabel.getColor()).a = 0.0F;
    this.rightBottomLabel.addAction(Actions.delay(0.90000004F, Actions.alpha(1.0F, 0.1F)));
    this.centerLabel.clearActions();
    (this.centerLabel.getColor()).a = 0.0F;
    this.centerLabel.addAction(Actions.delay(1.0F, Actions.alpha(1.0F, 0.1F)));
    for (int i = 0; i < this.rewardItems.length; i++) {
      // Only cells with a parent were placed by layoutRewards. Cell i starts fading at 1.0 + (i +
      // 1) * 0.15 s, so cells 0, 1 and 2 begin at 1.15, 1.3 and 1.45 s.
      if (this.rewardItems[i].hasParent()) {
        this.rewardItems[i].clearActions();
        (this.rewardItems[i].getColor()).a = 0.0F;
        this.rewardItems[i].addAction(Actions.delay(1.0F + (i + 1) * 0.15F, Actions.alpha(1.0F, 0.1F)));
      } 
    } 
    this.continueButton.clearActions();
    (this.continueButton.getColor()).a = 0.0F;
    // The continue button appears last, starting at 1.5 s and fading in over 0.2 s.
    this.continueButton.addAction(Actions.delay(1.5F, Actions.alpha(1.0F, 0.2F)));
  }
  
  public void showResult(boolean victory, long resultValue, boolean animated) {
    super.hide2(animated);
    applyResult(victory);
    // While the action_game tutorial step is not done, this result completes it and is reported
    // without the bonus flag. tutorialFirstWin is tracked whatever the outcome.
    if (!GameSync.newbieGuideState.isStepDone(TutorialStep.action_game.ordinal())) {
      GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.action_game.ordinal());
      GameApis.gameOutsideApi.loseBattle(victory, false, resultValue);
      EventTracker.tutorialFirstWin();
    } else {
      GameApis.gameOutsideApi.loseBattle(victory, LevelState.isBonusFlag(), resultValue);
      if (victory) {
        // One stored flag serves both branches, so only the first result ever reported, win or
        // lose, gets the first-win or first-lose event.
        if (!GameSettings.isFirstFpsWinShown()) {
          GameSettings.markFirstFpsWinShown();
          EventTracker.trackFirstWin(LevelState.getCurrentLevelId());
        } 
        EventTracker.trackWin(LevelState.getCurrentLevelId());
      } else {
        if (!GameSettings.isFirstFpsWinShown()) {
          GameSettings.markFirstFpsWinShown();
          EventTracker.trackFirstLose(LevelState.getCurrentLevelId());
        } 
        EventTracker.trackLose(LevelState.getCurrentLevelId());
      } 
    } 
    // These events and the music depend only on the outcome and on LevelState.bonusEnabled, not on
    // the tutorial branch above.
    if (victory) {
      if (LevelState.bonusEnabled)
        EventTracker.trackFirstWinNew(LevelState.getCurrentLevelId()); 
      EventTracker.trackWinNew(LevelState.getCurrentLevelId());
      SoundPlayer.play("audio/fps/music_fps_win.ogg", false);
    } else {
      if (LevelState.bonusEnabled)
        EventTracker.trackFirstLoseNew(LevelState.getCurrentLevelId()); 
      EventTracker.trackLoseNew(LevelState.getCurrentLevelId());
      SoundPlayer.play("audio/fps/music_fps_lose.ogg", false);
    } 
  }
  
  // Lays the reward cells out in a centered row.
  private void layoutRewards(IntArray ids) {
    ItemRegistry.countRuns(ids, this.itemIds, this.sortedValues);
    int count = this.itemIds.size;
    // This centres the row on x = 400, with cells 72 wide and 5-pixel gaps. For 3 items the row is
    // 3*72 + 2*5 = 226 wide, so x starts at 287 and the cells sit at 287, 364 and 441.
    float x = 400.0F - (count * 72.0F + (count - 1) * 5.0F) / 2.0F;
    int i;
    // Every cell is detached and its actions cleared first, so cells left from an earlier, longer
    // row do not linger.
    for (i = 0; i < this.rewardItems.length; i++) {
      this.rewardItems[i].remove();
      this.rewardItems[i].clearActions();
    } 
    for (i = 0; i < this.itemIds.size; i++) {
      this.rewardGroup.addActor(this.rewardItems[i]);
      this.rewardItems[i].bind(ItemRegistry.getItem(this.itemIds.get(i)), this.sortedValues.get(i), this.screen, false);
      this.rewardItems[i].setPosition(x, 75.0F);
      this.rewardItems[i].setScale(0.833F);
      x += 77.0F;
    } 
  }
  
  @Override
  public void applyScreen(CastleAssets assets) {
    // Sets every region, transform, style and bound that the layouts and animations use, so it
    // must run before showResult.
    super.applyScreen(assets);
    this.panel.setRegion(assets.blackPixel);
    this.panel.setFadeAlpha(0.8F);
    this.innerPanel.setRegion(assets.blackPixel);
    this.innerPanel.setBounds(0.0F, 0.0F, GameConfig.designWidth, GameConfig.designHeight);
    (this.innerPanel.getColor()).a = 0.8F;
    this.starAnimation = assets.layout.animation;
    this.sparkAnimation = assets.layout.animation;
    // Per-star tables indexed left, middle, right: the centres are 122 apart around x = 400, and
    // the outer stars are tilted 15 degrees outward and shrunk to 0.7.
    float[] centerXs = { 278.0F, 400.0F, 522.0F };
    float[] rotations = { 15.0F, 0.0F, -15.0F };
    float[] scales = { 0.7F, 1.0F, 0.7F };
    float[] flashOffsetsX = { 38.0F, 55.0F, 70.0F };
    float[] flashOffsetsY = { 66.0F, 90.0F, 66.0F };
    int i;
    for (i = 0; i < 3; i++) {
      PulsingImage pulsingImage = this.starActors[i];
      pulsingImage.setRegion(assets.layout.starRegion);
      // A bottom-centre origin makes rotation and scale pivot on the star's base.
      pulsingImage.setOrigin(pulsingImage.getWidth() / 2.0F, 0.0F);
      pulsingImage.setRotation(rotations[i]);
      pulsingImage.setScale(scales[i]);
      pulsingImage.setPosition(centerXs[i] - pulsingImage.getWidth() / 2.0F, 335.0F);
      // The shadow copies the base star's origin, rotation, scale and position, so it overlays the
      // star exactly.
      pulsingImage = this.starShadows[i];
      pulsingImage.setRegion(assets.layout.starShadowRegion);
      pulsingImage.setOrigin(this.starActors[i].getOriginX(), this.starActors[i].getOriginY());
      pulsingImage.setRotation(this.starActors[i].getRotation());
      pulsingImage.setScale(this.starActors[i].getScaleX(), this.starActors[i].getScaleY());
      pulsingImage.setPosition(this.starActors[i].getX(), this.starActors[i].getY());
      pulsingImage = this.starFlashes[i];
      pulsingImage.setRegion((TextureAtlas.AtlasRegion)this.starAnimation.getKeyFrame(0.0F));
      pulsingImage.centerOrigin();
      // The flash is centred on a per-star offset inside the star's unscaled box. It is drawn at
      // 1.5 times the star scale: 1.05 for the outer stars and 1.5 for the middle one.
      pulsingImage.setPosition(this.starActors[i].getX() + flashOffsetsX[i] - pulsingImage.getWidth() / 2.0F, this.starActors[i].getY() + flashOffsetsY[i] - pulsingImage.getHeight() / 2.0F);
      pulsingImage.setScale(scales[i] * 1.5F);
      pulsingImage = this.starSparks[i];
      pulsingImage.setRegion((TextureAtlas.AtlasRegion)this.sparkAnimation.getKeyFrame(0.0F));
      pulsingImage.centerOrigin();
      // The spark sits at the flash position, 1 pixel higher.
      pulsingImage.setPosition(this.starFlashes[i].getX(), this.starFlashes[i].getY() + 1.0F);
      pulsingImage.setScale(scales[i] * 1.5F);
    } 
    this.titleImage.setRegion(assets.layout.titleRegion);
    this.titleImage.setPosition(400.0F - this.titleImage.getWidth() / 2.0F, 280.0F);
    Label.LabelStyle leftStyle = new Label.LabelStyle(assets.font, Color.WHITE);
    Label.LabelStyle rightStyle = new Label.LabelStyle(assets.font, Color.WHITE);
    this.leftTopLabel.setStyle(leftStyle);
    this.leftTopLabel.setFontScale(0.6F);
    // Alignments 16 and 8 are libGDX Align.right and Align.left. The left labels therefore end at
    // x = 400 and the right labels start at x = 420, framing the centre line.
    this.leftTopLabel.setAlignment(16);
    this.leftTopLabel.setBounds(300.0F, 245.0F, 100.0F, 20.0F);
    this.rightTopLabel.setStyle(rightStyle);
    this.rightTopLabel.setFontScale(0.6F);
    this.rightTopLabel.setAlignment(8);
    this.rightTopLabel.setBounds(420.0F, 245.0F, 100.0F, 20.0F);
    this.leftBottomLabel.setStyle(leftStyle);
    this.leftBottomLabel.setFontScale(0.6F);
    this.leftBottomLabel.setAlignment(16);
    this.leftBottomLabel.setBounds(300.0F, 215.0F, 100.0F, 20.0F);
    this.rightBottomLabel.setStyle(rightStyle);
    this.rightBottomLabel.setFontScale(0.6F);
    this.rightBottomLabel.setAlignment(8);
    this.rightBottomLabel.setBounds(420.0F, 215.0F, 100.0F, 20.0F);
    this.centerLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
    this.centerLabel.setFontScale(0.6F);
    // Align.center over the full 800-wide design area.
    this.centerLabel.setAlignment(1);
    this.centerLabel.setBounds(0.0F, 175.0F, 800.0F, 20.0F);
    // Low-performance devices hide the bonus image and skip setting its region.
    if (DevicePerformance.isLowPerformance()) {
      this.bonusImage.setVisible(false);
    } else {
      this.bonusImage.setVisible(true);
      this.bonusImage.setRegion(assets.layout.bonusRegion);
      this.bonusImage.setPosition(400.0F - this.bonusImage.getWidth() / 2.0F, 150.0F);
    } 
    this.pictureImage.setRegion(assets.layout.pictureRegion);
    this.pictureImage.setPosition(400.0F - this.pictureImage.getWidth() / 2.0F, 300.0F);
    this.centerLowerLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
    this.centerLowerLabel.setFontScale(0.6F);
    this.centerLowerLabel.setAlignment(1);
    this.centerLowerLabel.setBounds(0.0F, 145.0F, 800.0F, 20.0F);
    for (i = 0; i < this.rewardItems.length; i++)
      this.rewardItems[i].init(assets); 
    this.continueButton.setupLabelAndImage(assets.font, assets.buttonRegion);
    this.continueButton.setLabelScale(0.7F);
    this.continueButton.setLabelPosition(0.0F, 5.0F);
    // Bottom-right corner with a 12-pixel margin.
    this.continueButton.setPosition(GameConfig.designWidth - this.continueButton.getWidth() - 12.0F, 12.0F);
  }
}
