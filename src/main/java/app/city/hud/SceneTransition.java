/*
 * Drives a step-by-step guided walkthrough layered over the game screen. Each step method first
 * clears this group's children, so only one indicator is on screen at a time. It then either
 * places a bouncing pointer over one of the `SceneStage` step rectangles and tells the controller
 * which step to show, or shows a message in the shared panel, whose finish callback is one of the
 * runnables built once in the constructor. `topGroup`, `bottomGroup` and `menuTable` are reused on
 * every call rather than rebuilt. `pendingAction` carries a caller's callback from `showMessage`
 * to code outside this class. Methods that reach the game screen need this group to be attached to
 * a `GameStage`.
 */
package app.city.hud;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.city2.CityStage;
import app.city2.LaunchPanel;
import app.guild.ui.ExtraActionsPanel;
import app.guild.ui.TransitionPanel;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.patrol.TutorialStep;
import app.support.EventTracker;
import app.ui.button.PulsingImage;
import app.ui.window.CraftWindow2;
import app.ui.window.HeroOverviewWindow;
import app.ui.window.HeroSelectWindow;
import app.ui.window.PopupWindowScreen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.syvalia.protobuf.BuildingType;

public class SceneTransition extends ScalableGroup {
    private SceneStage controller;
    private ExtraActionsPanel hudPanel;
    /**
     * Set only by `showMessage`, and overwritten on each call. It is package-visible and is never
     * cleared in this class.
     */
    Runnable pendingAction;
    /**
     * The single message panel shared by every message step. Re-adding it after `clear()` moves it
     * back into this group.
     */
    TransitionPanel menuTable;
    /**
     * The pointer image is kept inside `topGroup`. The group carries the placement and the scale,
     * while the image carries the pulse action, so the pulse's `moveTo` coordinates stay local to
     * the group.
     */
    private PulsingImage topPanel;
    private ScalableGroup topGroup;
    /**
     * The second pointer, used only by `showBounceEffect`, where its group is rotated to point the
     * other way.
     */
    private PulsingImage bottomPanel;
    private ScalableGroup bottomGroup;
    /**
     * An invisible placeholder added by `openHeroSelect`, so that `hasChildren` reports true while
     * no pointer or panel is shown.
     */
    private Actor emptyActor;
    /**
     * These runnables are created once with this instance and handed to `menuTable` as finish
     * callbacks. Repeated calls pass the same objects instead of allocating new ones.
     */
    private Runnable heroSelectAction;
    private Runnable zombieAction;
    private Runnable campaignAction;
    private Runnable equipAction;
    private Runnable forgeAction;
    private Runnable tutorialAction;
    private Runnable missionAction;
    private Runnable heroAction;
    private Runnable overviewAction;
    private Runnable shopAction;
    private Runnable forceAction;
    private Runnable battleAction;
    private Runnable rewardAction;
    private Runnable questAction;
    private Runnable inventoryAction;
    private Runnable lockedAction;

    /**
     * Both pointers use the same texture region. Each group's size is copied from its image before
     * the origin is derived from that size.
     */
    public SceneTransition(CastleAssets assets, SceneStage controller) {
        this.controller = controller;
        this.menuTable = new TransitionPanel(assets);
        this.hudPanel = new ExtraActionsPanel(assets);
        this.topPanel = new PulsingImage();
        this.topPanel.setRegion(assets.region);
        this.topPanel.centerOrigin();
        this.topGroup = new ScalableGroup();
        this.topGroup.addActor(this.topPanel);
        this.topGroup.setSize(this.topPanel.getWidth(), this.topPanel.getHeight());
        this.topGroup.setOrigin(this.topGroup.getWidth() / 2.0F, this.topGroup.getHeight() / 2.0F);
        // Both pointer groups ignore touches, so taps pass through to the widget being pointed at.
        this.topGroup.setTouchable(Touchable.disabled);
        this.bottomPanel = new PulsingImage();
        this.bottomPanel.setRegion(assets.region);
        this.bottomPanel.centerOrigin();
        this.bottomGroup = new ScalableGroup();
        this.bottomGroup.addActor(this.bottomPanel);
        this.bottomGroup.setSize(this.bottomPanel.getWidth(), this.bottomPanel.getHeight());
        // Unlike `topGroup`, the origin sits at the bottom-centre, so the 180-degree rotation in
        // `showBounceEffect` pivots around the bottom edge.
        this.bottomGroup.setOrigin(this.bottomGroup.getWidth() / 2.0F, 0.0F);
        this.bottomGroup.setTouchable(Touchable.disabled);
        this.emptyActor = new Actor();
        this.heroSelectAction = new SchedulerTask(this);
        this.zombieAction = new GuildBadgeScheduleTask(this);
        this.campaignAction = new ItemWindowScheduleTask(this);
        this.equipAction = new HudScheduleTask(this);
        this.forgeAction = new RefreshDispatchTask(this);
        this.tutorialAction = new PostPanelRefreshTask(this);
        this.missionAction = new PostMenuRefreshTask(this);
        this.heroAction = new PostStageRefreshTask(this);
        this.overviewAction = new PostReloadTask(this);
        this.shopAction = new PostScheduleRunnable(this);
        this.forceAction = new TrainingSoldierRunnable(this);
        this.battleAction = new StudyTalentRunnable(this);
        this.rewardAction = new CraftRunnable(this);
        this.questAction = new CraftGunTask(this);
        this.inventoryAction = new DeferredRefreshTask(this);
        this.lockedAction = new ResetDispatchTask(this);
    }

    // Endless bounce: settle, squash, then rise while restoring the scale.
    public static RepeatAction createPulseAction() {
        // One cycle lasts 0.8 s. The pointer drops back to y=0 over 0.2 s, squashes vertically to
        // 0.8 over 0.3 s, then rises to y=20 while returning to full scale over 0.3 s. The first
        // `moveTo` therefore also undoes the previous cycle's rise.
        return Actions.forever(Actions.sequence(Actions.moveTo(0.0F, 0.0F, 0.2F), Actions.scaleTo(1.0F, 0.8F, 0.3F), Actions.parallel(Actions.moveTo(0.0F, 20.0F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.3F))));
    }

    /**
     * Empties both this overlay and every window child of `WindowManager`. Afterwards, if a
     * change-name window exists, `showWindow(null, false)` is called on it.
     */
    final void closeAllWindows() {
        this.clear();
        WindowManager.getInstance().clearChildren();
        PopupWindowScreen changeNameWindow = (PopupWindowScreen)WindowManager.getWindow(WindowManager.WindowType.userChangeNameWindow);
        if (changeNameWindow != null) {
            changeNameWindow.showWindow(null, false);
        }

    }

    /**
     * `computeBounds` runs before `step1Bounds` is read. When this group is not on a stage,
     * `getWindowModule` returns null, and the step uses whatever bounds are already stored.
     */
    public void openMainMenu() {
        this.clear();
        LaunchPanel launchPanel = this.getWindowModule();
        if (launchPanel != null) {
            launchPanel.computeBounds();
        }

        // A fixed 0.6 scale is used for pointers over screen widgets. Pointers over the city use
        // `1 / currentZoom` instead.
        this.transitionToRect(0.6F, SceneStage.step1Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep1();
        EventTracker.tutorialBuildingBuild();
    }

    public void openLevelSelect() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step4Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep4();
    }

    public void openShop() {
        this.clear();
        // The scale follows the city camera: for example, a zoom of 2 gives a scale of 0.5, so the
        // pointer keeps its size relative to the buildings.
        this.transitionToRect(1.0F / CityStage.currentZoom, SceneStage.step3Bounds);
        this.addActor(this.topGroup);
        this.controller.resetAndShowStep3();
        EventTracker.tutorialFoodDone();
    }

    public void openInventory() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step5Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep5();
        EventTracker.tutorialFood();
    }

    /**
     * Message steps show no pointer. The controller is cleared after the panel is set up, and the
     * next step starts from the runnable given to `setFinishCallback`.
     */
    public void showCampaignIntro() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(1628));
        this.menuTable.setFinishCallback(this.campaignAction);
        this.controller.clear();
    }

    public void showTutorial() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(2891));
        this.menuTable.setFinishCallback(this.tutorialAction);
        this.controller.clear();
    }

    public void openHeroes() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step23Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep23();
    }

    public void openForge() {
        this.clear();
        // The window lookup is cast and used without a null check, so the forge window must
        // already be registered before this step runs.
        CraftWindow2 forgeWindow = (CraftWindow2)WindowManager.getWindow(WindowManager.WindowType.forgeWindow);
        forgeWindow.updateLeftHitArea();
        this.transitionToRect(0.6F, SceneStage.step16Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep16();
    }

    public void openForgeUpgrade() {
        this.clear();
        CraftWindow2 forgeWindow = (CraftWindow2)WindowManager.getWindow(WindowManager.WindowType.forgeWindow);
        forgeWindow.updateCenterHitArea();
        this.transitionToRect(0.6F, SceneStage.step22Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep22();
    }

    public void openMissions() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step24Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep24();
    }

    public void openAchievements() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step20Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep20();
    }

    public void openSettings() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step21Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep21();
    }

    public void openRewards() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step19Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep19();
    }

    public void openRanking() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step18Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep18();
    }

    public void openFriends() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step17Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep17();
    }

    /**
     * These background-only steps remove every indicator and just show the controller's
     * background.
     */
    public void showBlankP() {
        this.clear();
        this.controller.showBackground();
    }

    public void showBlankQ() {
        this.clear();
        this.controller.showBackground();
    }

    public void showBlankR() {
        this.clear();
        this.controller.showBackground();
    }

    public void showArena() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(2892));
        this.menuTable.setFinishCallback(this.questAction);
        this.controller.clear();
    }

    public void showBlankT() {
        this.clear();
        this.controller.showBackground();
    }

    public void showBattlePass() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(1635));
        this.menuTable.setFinishCallback(this.rewardAction);
        this.controller.clear();
    }

    public void showBlankV() {
        this.clear();
        this.controller.showBackground();
    }

    public void showEventBanner() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(1634));
        this.menuTable.setFinishCallback(this.forgeAction);
        this.controller.clear();
    }

    public void openCity() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step11Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep11();
    }

    public void openHeroOverview() {
        this.clear();
        HeroOverviewWindow overviewWindow = (HeroOverviewWindow)WindowManager.getWindow(WindowManager.WindowType.heroOverviewWindow);
        overviewWindow.computeWeaponSlotBounds();
        this.transitionToRect(0.6F, SceneStage.step10Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep10();
    }

    /**
     * Unlike the neighbouring blank steps, this one clears the controller instead of showing its
     * background.
     */
    public void showBlankZ() {
        this.clear();
        this.controller.clear();
    }

    public void showBlankAa() {
        this.clear();
        this.controller.showBackground();
    }

    public void showTip() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(1631));
        this.menuTable.setFinishCallback(this.overviewAction);
        this.controller.clear();
    }

    public void showBlankCa() {
        this.clear();
        this.controller.showBackground();
    }

    public void showDailyQuest() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(2588));
        this.menuTable.setFinishCallback(this.heroAction);
        this.controller.clear();
    }

    public void showBlankEa() {
        this.clear();
        this.controller.showBackground();
    }

    /**
     * The selection window is shown, and the hero event is tracked, only when the window exists.
     * The controller is cleared either way.
     */
    public void openHeroSelect() {
        this.clear();
        this.addActor(this.emptyActor);
        HeroSelectWindow selectWindow = (HeroSelectWindow)WindowManager.getWindow(WindowManager.WindowType.heroSelectWindow);
        if (selectWindow != null) {
            selectWindow.show(true);
            EventTracker.tutorialHero();
        }

        this.controller.clear();
    }

    public void openWorldMap() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step14Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep14();
    }

    public void openHeroUpgrade() {
        this.clear();
        HeroOverviewWindow overviewWindow = (HeroOverviewWindow)WindowManager.getWindow(WindowManager.WindowType.heroOverviewWindow);
        overviewWindow.computeStageBoundsForSlot();
        this.transitionToRect(0.6F, SceneStage.step12Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep12();
    }

    public void openSkills() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step15Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep15();
    }

    public void showBlankJa() {
        this.clear();
        this.controller.showBackground();
    }

    public void showBlankKa() {
        this.clear();
        this.controller.showBackground();
    }

    public void showNotice() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(1633));
        this.menuTable.setFinishCallback(this.battleAction);
        this.controller.clear();
    }

    public void showGift() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(1632));
        this.menuTable.setFinishCallback(this.shopAction);
        this.controller.clear();
    }

    public void resetScreen() {
        this.clear();
        this.controller.clear();
    }

    /**
     * If this group is not on a stage, the controller is left untouched. If the city cannot focus
     * a barracks, no pointer is added and the controller is cleared. The tracking call runs in
     * every case.
     */
    public void openBarracks() {
        this.clear();
        CityStage cityStage = this.getBuildingsModule();
        if (cityStage != null) {
            if (cityStage.focusBuildingOfType(BuildingType.Barracks)) {
                this.addActor(this.topGroup);
                this.controller.showPolygon();
            } else {
                this.controller.clear();
            }
        }

        EventTracker.tutorialBarracks();
    }

    public void clearScreen() {
        this.clear();
        this.controller.clear();
    }

    public void openCrafting() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step8Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep8();
        EventTracker.tutorialTrain();
    }

    /**
     * Each call returns a new action instance, because one action object can be attached to only
     * one actor at a time.
     */
    public Action getPulseAction() {
        return createPulseAction();
    }

    public void openStore() {
        this.clear();
        this.transitionToRect(1.0F / CityStage.currentZoom, SceneStage.step6Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep6();
    }

    /**
     * Returns null when this group is not on a stage. Otherwise the stage is cast to `GameStage`.
     */
    public CityStage getBuildingsModule() {
        GameStage stage = (GameStage)this.getStage();
        return stage != null ? stage.worldScreen.getCastleStage() : null;
    }

    // Shows the pointer upside down, just above the bottom of the Q bounds.
    public void showBounceEffect() {
        // The pointer is placed with the same arithmetic as `positionScaled` at scale 0.6, but
        // measured from 10 units above the bottom of `step9Bounds`. For example, with a panel
        // height of 100: `heightOffset` is 40 and y becomes `bounds.y + 10 + 20`. The `topPanel`
        // size is used because both pointers share one region.
        this.clear();
        Rectangle bounds = SceneStage.step9Bounds;
        float centerX = bounds.x + bounds.width / 2.0F;
        float baseY = bounds.y + 10.0F;
        float heightOffset = this.topPanel.getHeight() * 0.39999998F;
        this.bottomGroup.setScale(0.6F);
        this.bottomGroup.setPosition(centerX - this.topPanel.getWidth() / 2.0F, baseY + heightOffset / 2.0F);
        this.bottomGroup.setRotation(180.0F);
        this.bottomPanel.clearActions();
        this.bottomPanel.addAction(this.getPulseAction());
        this.addActor(this.bottomGroup);
        this.controller.showStep9();
        EventTracker.tutorialTrainDone();
    }

    public LaunchPanel getWindowModule() {
        GameStage stage = (GameStage)this.getStage();
        return stage != null ? stage.worldScreen.getEarthStage() : null;
    }

    public void showBlankRa() {
        this.clear();
        this.controller.showBackground();
    }

    public void openBattleResult() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step7Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep7();
        EventTracker.tutorialSelectTroop();
    }

    /**
     * The cast and dereference mean this step throws unless the group is attached to a
     * `GameStage`.
     */
    public void openBattle() {
        this.clear();
        ((GameStage)this.getStage()).cityOverlay.updateHitArea();
        this.transitionToRect(0.6F, SceneStage.step25Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep25();
    }

    public void showHelpTip() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(1629));
        this.menuTable.setFinishCallback(this.equipAction);
        this.controller.clear();
    }

    public void showReward() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(2561));
        this.menuTable.setFinishCallback(this.heroSelectAction);
        this.controller.clear();
        EventTracker.tutorialOpenApp();
    }

    public void showEventPopup() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(2575));
        this.menuTable.setFinishCallback(this.missionAction);
        this.controller.clear();
    }

    public void showQuestBoard() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(2607));
        this.menuTable.setFinishCallback(this.inventoryAction);
        this.controller.clear();
    }

    /**
     * Reports whether any step indicator (pointer, panel or placeholder) is currently shown.
     */
    public boolean hasChildren() {
        return this.getChildren().size > 0;
    }

    /**
     * The same as `openMainMenu`, but without the tracking event.
     */
    public void openHeroMenu() {
        this.clear();
        LaunchPanel launchPanel = this.getWindowModule();
        if (launchPanel != null) {
            launchPanel.computeBounds();
        }

        this.transitionToRect(0.6F, SceneStage.step1Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep1();
    }

    /**
     * Does not clear or re-add anything. It only recomputes the pointer for the current zoom and
     * relays out step 3, so it can be called while that step is already showing.
     */
    public void showScaledAction() {
        this.transitionToRect(1.0F / CityStage.currentZoom, SceneStage.step3Bounds);
        this.controller.layoutStep3();
    }

    public void openCityMap() {
        this.clear();
        this.transitionToRect(1.0F / CityStage.currentZoom, SceneStage.step3Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep3();
        EventTracker.tutorialBuildBarrack();
    }

    public void openWorldView() {
        this.clear();
        this.transitionToRect(0.6F, SceneStage.step2Bounds);
        this.addActor(this.topGroup);
        this.controller.showStep2();
    }

    public void showLandingTip() {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(Messages.getMessage(2562));
        this.menuTable.setFinishCallback(this.zombieAction);
        this.controller.clear();
    }

    // Points at the top center of the given bounds.
    public void transitionToRect(float scale, Rectangle bounds) {
        this.positionScaled(scale, bounds.x + bounds.width / 2.0F, bounds.y + bounds.height);
    }

    /**
     * When `animated` is false, the panel shows the same message without its animation. The finish
     * callback is the same in both cases.
     */
    public void showWithFlag(boolean animated) {
        this.clear();
        this.addActor(this.menuTable);
        if (!animated) {
            this.menuTable.showInstant(Messages.getMessage(1630));
        } else {
            this.menuTable.showWithMessage(Messages.getMessage(1630));
        }

        this.menuTable.setFinishCallback(this.forceAction);
        this.controller.clear();
    }

    /**
     * Scaling happens around the group's centre origin. Subtracting half the unscaled width
     * centres the pointer on x. Shifting down by half of `height * (1 - scale)` puts the scaled
     * bottom edge exactly on y. For example, height 100 at scale 0.6 gives an offset of 40: the
     * group sits at y-20 and its visible bottom at y. The old pulse is removed first so that two
     * pulses never stack.
     */
    public void positionScaled(float scale, float x, float y) {
        float heightOffset = this.topPanel.getHeight() * (1.0F - scale);
        this.topGroup.setScale(scale);
        this.topGroup.setPosition(x - this.topPanel.getWidth() / 2.0F, y - heightOffset / 2.0F);
        this.topPanel.clearActions();
        this.topPanel.addAction(this.getPulseAction());
    }

    /**
     * The panel's finish callback is always `lockedAction`, while the caller's callback is only
     * stored in `pendingAction`.
     */
    public void showMessage(String message, Runnable callback) {
        this.clear();
        this.addActor(this.menuTable);
        this.menuTable.showWithMessage(message);
        this.menuTable.setFinishCallback(this.lockedAction);
        this.pendingAction = callback;
        this.controller.clear();
    }

    // Shows the message only while the given step has not been completed yet.
    public void showIfUnlocked(TutorialStep step, String message) {
        // Completion is checked by the enum's ordinal, so reordering the `TutorialStep` constants
        // changes which stored step each one refers to.
        if (!GameSync.newbieGuideState.isStepDone(step.ordinal())) {
            this.showMessage(message, new ApplyEnumTask(this, step));
        }

    }
}
