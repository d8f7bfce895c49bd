/*
 * Top-level HUD stage that stacks the city overlay, a fade image, the window manager, scene
 * transitions, a centered alert frame, a message log and an invisible timer actor, drawn in that
 * order. Static state records the current tutorial step, whether a daily bonus or first show is
 * still pending, and when hot sales were last shown. The check*Tutorial methods walk tutorial
 * steps in a fixed order and open the transition view for the first undone one. Once per second,
 * act lights or stops the alert frame from the watch-tower list.
 */
package app.city.hud;

import app.castle.assets.CastleAssets;
import app.castle.assets.WorldScreen;
import app.city.GameConfig;
import app.city.GameSync;
import app.city2.GameHolder;
import app.game.api.GameApis;
import app.guild.ui.BlinkingFrame;
import app.guild.ui.MessageLog;
import app.patrol.TutorialStep;
import app.support.EventTracker;
import app.ui.button.FadingImage;
import app.ui.window.ItemListWindow;
import app.ui.window.QuestPanel;
import game.data.EventScheduler;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.WatchTowerInfo;

import java.util.List;

public class GameStage extends Stage {

    public static int counterA = 0;

    public static int counterB = 0;

    /**
     * Set by the check*Tutorial methods and compared against by isTutorialPending and
     * isTutorialDone.
     */
    private static TutorialStep tutorialStep = TutorialStep.not_in_tutorial;

    /**
     * Reset to true by each new stage. checkDailyBonus clears it once at least one login gift is
     * unclaimed.
     */
    public static boolean dailyBonusPending = true;

    /**
     * Set by the constructor so the first handleShow call schedules hot sales without waiting out
     * the refresh interval.
     */
    public static boolean initialShow = false;

    /**
     * Minimum gap between hot-sale showings after the first one.
     */
    public static int refreshMinutes = 3;

    /**
     * Seconds gathered toward the next once-per-second watch-tower check, keeping the leftover
     * fraction between checks.
     */
    private float timerAccumulator = 0;

    public WorldScreen worldScreen;

    public CityOverlay cityOverlay;

    private FadingImage fadingImage;

    public WindowManager windowManager;

    private SceneTransition transition;

    private BlinkingFrame alertFrame;

    public MessageLog messageLog;

    private Actor delayActor;

    /**
     * Wall-clock millis of the last hot-sale showing. Zero means none yet, so the interval test in
     * handleShow passes at once.
     */
    private static long lastHotSaleTime = 0;

    public GameStage(WorldScreen worldScreen, SpriteBatch batch, CastleAssets castleAssets, AssetManager assetManager) {
        super(new StretchViewport(GameConfig.designWidth, GameConfig.designHeight), batch);
        this.worldScreen = worldScreen;

        dailyBonusPending = true;

        cityOverlay = new CityOverlay(castleAssets, worldScreen);
        addActor(cityOverlay);

        fadingImage = new FadingImage();
        fadingImage.setVisible(false);
        fadingImage.setRegion(castleAssets.fadeRegion);
        addActor(fadingImage);

        windowManager = new WindowManager(castleAssets);
        addActor(windowManager);

        transition = new SceneTransition(castleAssets, worldScreen.getWorldCamera());
        addActor(transition);

        alertFrame = new BlinkingFrame();
        alertFrame.setRegion(castleAssets.warnWhiteFrame);
        alertFrame.setPosition(
                (GameConfig.designWidth - alertFrame.getWidth()) / 2.0f,
                (GameConfig.designHeight - alertFrame.getHeight()) / 2.0f);
        addActor(alertFrame);

        messageLog = new MessageLog();
        messageLog.applyStyle(castleAssets);
        addActor(messageLog);

        // Invisible actor that only hosts the one-second delay action from scheduleShow, so that
        // delay can be cleared without touching other actors.
        delayActor = new Actor();
        addActor(delayActor);

        initialShow = true;
    }

    public static void checkDailyBonus() {
        if (dailyBonusPending) {
            // Gap between the last available and last claimed values. For example, 5 available and
            // 4 claimed gives 1, which is enough to close the bonus window and clear the flag.
            long availableBonusCount = GameSync.loginGiftState.getLastAvailable() - GameSync.loginGiftState.getLastClaimed();
            if (availableBonusCount >= 1) {
                // The window may be absent, so it is null-checked, and the flag is cleared either
                // way.
                ItemListWindow dailyBonusWindow = (ItemListWindow) WindowManager.getWindow(WindowManager.WindowType.dailyBonusWindow);
                if (dailyBonusWindow != null) {
                    dailyBonusWindow.closeWithDelay();
                }
                dailyBonusPending = false;
            }
        }
    }

    /**
     * Does nothing when no event is visible, so lastHotSaleTime only advances when the hot-sale
     * window actually receives events.
     */
    final void showHotSales() {
        Array events = EventScheduler.getVisibleEvents();
        if (events.size > 0) {
            QuestPanel hotSaleWindow = (QuestPanel) WindowManager.getWindow(WindowManager.WindowType.hotSaleWindow);
            hotSaleWindow.setQuests(events);
            lastHotSaleTime = System.currentTimeMillis();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateWatchTowers(delta);
    }

    public void clearHud() {
        windowManager.clear();
        transition.resetScreen();
        fadingImage.setVisible(false);
    }

    public void resetTutorial() {
        tutorialStep = TutorialStep.not_in_tutorial;
    }

    public void resetHud() {
        windowManager.clear();
        transition.resetScreen();
        fadingImage.setVisible(false);
    }

    public void resetCityLayout() {
        cityOverlay.resetLayout();
    }

    public void showMainCityLayout() {
        cityOverlay.showMainLayout();
    }

    public void showSecondaryCityLayout() {
        cityOverlay.showSecondaryLayout();
    }

    public void checkCraftTutorial() {
        // The craft step comes first. craft_gun follows only while nothing is being crafted, and
        // otherwise the stage leaves tutorial mode.
        boolean craftTutorialDone = GameSync.newbieGuideState.isStepDone(TutorialStep.craft.ordinal());
        if (!craftTutorialDone) {
            tutorialStep = TutorialStep.craft;
            transition.showEventBanner();
        } else {
            boolean craftGunDone = GameSync.newbieGuideState.isStepDone(TutorialStep.craft_gun.ordinal());
            if (!craftGunDone && !GameSync.itemState.isCrafting()) {
                tutorialStep = TutorialStep.craft_gun;
                transition.showTutorial();
            } else {
                tutorialStep = TutorialStep.not_in_tutorial;
            }
        }
    }

    public void checkTrainingTutorial() {
        // Steps are checked in fixed order. The first undone one sets tutorialStep, opens its
        // transition view and returns, so at most one view opens per call.
        boolean selectHeroDone = GameSync.newbieGuideState.isStepDone(TutorialStep.select_hero.ordinal());
        if (!selectHeroDone) {
            tutorialStep = TutorialStep.select_hero;
            transition.openHeroSelect();
            return;
        }

        boolean actionGameDone = GameSync.newbieGuideState.isStepDone(TutorialStep.action_game.ordinal());
        if (!actionGameDone) {
            tutorialStep = TutorialStep.action_game;
            transition.showReward();
            return;
        }

        boolean buildBarracksDone = GameSync.newbieGuideState.isStepDone(TutorialStep.construct_barracks.ordinal());
        if (!buildBarracksDone) {
            tutorialStep = TutorialStep.construct_barracks;
            transition.showLandingTip();
            return;
        }

        boolean buildFarmDone = GameSync.newbieGuideState.isStepDone(TutorialStep.construct_farm.ordinal());
        if (!buildFarmDone) {
            tutorialStep = TutorialStep.construct_farm;
            transition.showCampaignIntro();
            return;
        }

        boolean trainingDone = GameSync.newbieGuideState.isStepDone(TutorialStep.training_soldier.ordinal());
        if (!trainingDone) {
            tutorialStep = TutorialStep.training_soldier;
            transition.showHelpTip();
            EventTracker.tutorialGetBase();
            return;
        }

        // 教程全部完成
        tutorialStep = TutorialStep.not_in_tutorial;
        // Passing true makes scheduleShow take its one-second delayed path, provided the
        // first-show flag or the refresh interval allows a show at all.
        handleShow(true);
        cityOverlay.updateQuestHint();
    }

    public void checkEquipTutorial() {
        boolean equipDone = GameSync.newbieGuideState.isStepDone(TutorialStep.equip_equipment.ordinal());
        if (!equipDone) {
            tutorialStep = TutorialStep.equip_equipment;
            transition.showTip();
            return;
        }

        boolean talentDone = GameSync.newbieGuideState.isStepDone(TutorialStep.study_talent.ordinal());
        if (!talentDone) {
            tutorialStep = TutorialStep.study_talent;
            transition.showGift();
            return;
        }

        tutorialStep = TutorialStep.not_in_tutorial;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Back is swallowed while a transition has children. Otherwise it closes the top window if
        // there is one, and it reaches the base stage only when nothing was closed.
        if (keyCode == Keys.BACK) {
            if (transition.hasChildren()) {
                return true;
            }
            boolean closed = windowManager.closeTopWindow();
            if (closed) {
                return true;
            }
        }
        return super.keyDown(keyCode);
    }

    public void checkQuestTutorial() {
        boolean questDone = GameSync.newbieGuideState.isStepDone(TutorialStep.quest.ordinal());
        if (!questDone) {
            tutorialStep = TutorialStep.quest;
            transition.showDailyQuest();
            // The quest and vip steps are reported complete through newbieGuideApi as soon as they
            // are shown, unlike the other steps checked here.
            GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.quest.ordinal());
        } else {
            tutorialStep = TutorialStep.not_in_tutorial;
            cityOverlay.updateQuestHint();
        }
    }

    public void checkVipTutorial() {
        boolean vipDone = GameSync.newbieGuideState.isStepDone(TutorialStep.vip.ordinal());
        if (!vipDone) {
            tutorialStep = TutorialStep.vip;
            transition.showEventPopup();
            GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.vip.ordinal());
        } else {
            tutorialStep = TutorialStep.not_in_tutorial;
        }
    }

    private void updateWatchTowers(float delta) {
        // Example: with 0.4 s frames the total goes 0.4, 0.8, 1.2, the check runs, and 0.2 carries
        // over. Subtracting 1 instead of zeroing keeps the average at one check per second.
        timerAccumulator += delta;
        // 只收到每秒触发一次的影响
        if (timerAccumulator < 1) {
            return;
        }
        timerAccumulator -= 1;

        List<WatchTowerInfo> watchTowers = GameSync.watchTowerState.getTowerInfos();
        long currentTime = GameSync.getSyncedTime();
        int size = watchTowers.size();
        boolean hasTowers = false;
        for (int i = 0; i < size; i++) {
            WatchTowerInfo towerInfo = watchTowers.get(i);
            // An entry counts only while elapsed synced time is below its total time. Finished
            // entries are ignored whatever their type.
            if (currentTime - towerInfo.beginTime < towerInfo.totalTime) {
                switch (towerInfo.watchTowerInfoType) {
                    case scouting2U:
                    case marching2U:
                    case heroMarching2U:
                        hasTowers = true;
                        break;
                    default:
                        break;
                }
            }
        }
        if (hasTowers) {
            alertFrame.setAlert(true);
        } else {
            alertFrame.stop();
        }
    }

    public void scheduleShow(boolean delayed) {
        if (delayed) {
            // Clearing first restarts the one-second wait, so repeated calls within that second
            // give a single delayed run. The delay counts this stage's act time.
            delayActor.clearActions();
            // 延迟刷新机制，

            delayActor.addAction(Actions.delay(1, Actions.run(new ConditionalRunnable(this))));
        } else {
            showHotSales();
        }
    }

    public static boolean isTutorialPending(TutorialStep step) {
        // True only while the step is still undone in newbieGuideState and is also the step
        // currently being guided.
        return !GameSync.newbieGuideState.isStepDone(step.ordinal()) && tutorialStep == step;
    }

    public static void setNavVisible(boolean visible) {
        GameStage instance = GameHolder.network;
        if (instance != null) {
            instance.fadingImage.setVisible(visible);
        }
    }

    public SceneTransition getTransition() {
        return this.transition;
    }

    public static boolean isTutorialDone(TutorialStep step) {
        // True once the step is done while tutorialStep still names it, until a check*Tutorial
        // call moves it on.
        return GameSync.newbieGuideState.isStepDone(step.ordinal()) && tutorialStep == step;
    }

    public void handleShow(boolean forceNow) {
        // The first call after construction always schedules, clearing initialShow, without
        // checking the interval.
        if (initialShow) {
            initialShow = false;
            scheduleShow(forceNow);
        } else {
            // 普通延迟展示机制
            int refreshMs = (refreshMinutes * 60 * 1000);
            // With the default 3 minutes the gap is 3 * 60 * 1000 = 180000 ms. A call 2 minutes
            // after the last showing does nothing, and one at 3 minutes or later schedules a show.
            if (System.currentTimeMillis() - lastHotSaleTime >= refreshMs) {
                scheduleShow(forceNow);
            }
        }
    }
}
