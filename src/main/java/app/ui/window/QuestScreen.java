/*
 * Runs a four-tab quest window. Each tab handler (onProgressTab and the others) goes through
 * selectTab and then rebuilds the scroll pane's rowContainer from GameSync.questState, as quest
 * rows, an achievement list, or a centered banner when a list is empty or finished. Quest rows
 * come from per-kind pools that only grow, and each bound row borrows a RewardRow from the libGDX
 * Pools, so clearRows must run before every rebuild to return them. Rows report expand and
 * collapse through RowCallback, and shiftRowsBelow keeps the stack contiguous when one row changes
 * height. act ticks once per second to refresh the countdown and chest progress, while open() and
 * close() queue a task that onClosed runs.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.FractalProgressQuest;
import com.syvalia.protobuf.QuestReward;
import com.syvalia.protobuf.QuestType;
import com.syvalia.protobuf.TimeProgressQuest;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.WindowManager;
import app.config.table.QuestConfig;
import app.game.api.GameApis;
import game.data.QuestManager;
import game.data.VipTitleCache;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.FlipSprite;
import app.guild.ui.LoadingSpinner;
import app.guild.ui.ResourceCountBadge;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.patrol.TutorialStep;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.LabeledButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Keeps one reusable row pool per row kind; rows are rebound to new quest data on each rebuild
 * instead of being created again, and applyScreen must run before any list is laid out because
 * layoutRows reads the scroll pane background it installs.
 */
public class QuestScreen extends BaseWindow {

    /**
     * Task queued by open() or close() to run once the window has finished its transition; while
     * it is non-null, further open or close requests are ignored, and resetScreen and
     * runPendingTask set it back to null.
     */
    Runnable pendingTask;
    private Runnable loadTask;
    /**
     * Indexed by position in the quest source list; showFractalRows grows this pool to the source
     * size and never shrinks it, so its rows are shared by the progress and claim tabs.
     */
    private Array<FractalQuestRow> fractalRows = new Array<>(8);
    private Array<TimedQuestRow> timedRows = new Array<>(8);
    /**
     * Shared by both achievement sections: populateAchievements fills it with consecutive indices,
     * uncollected entries first and then unfinished ones, so its size must cover the two counts
     * together.
     */
    private Array<UnfinishedQuestRow> unfinishedRowPool = new Array<>(32);
    /**
     * Holds, for each quest type, the first quest in config order that is neither collected nor
     * waiting to be collected, sorted by getOrder; loadUnfinishedQuests rebuilds it.
     */
    private Array<QuestConfig> unfinishedQuests = new Array<>(32);

    /**
     * Seconds gathered since the last one-second tick in act; resetScreen zeroes it, so the first
     * tick after the window opens comes a full second later.
     */
    private float timerAccumulator = 0;
    private Vector2 tmpVector = new Vector2();
    private Array<TextLabel> rewardBuffer = new Array<>(2);

    // 목록을 감싸는 컨테이너와 스크롤.
    private ScalableGroup rowContainer = new ScalableGroup();
    /**
     * Scrolls rowContainer vertically only; its bounds match headerBanner's, so the frame patch
     * set in applyScreen lines up exactly over the list.
     */
    private ScrollPane scrollPane = new ScrollPane(rowContainer);
    // 목록 배경
    private FadePatchActor headerBanner;
    /**
     * The currently expanded tab, compared by reference everywhere. refreshBadges sets it to null,
     * so the next selectTab call is guaranteed to take effect.
     */
    CollapsibleBox selectedTab;
    CollapsibleBox tabProgress;
    CollapsibleBox tabClaim;
    CollapsibleBox tabAchievements;
    CollapsibleBox tabTimed;
    /**
     * Count badges, each re-anchored to its tab's top-right corner, two pixels below the top edge,
     * whenever the tab's state or count changes.
     */
    private ResourceCountBadge badgeProgress;
    private ResourceCountBadge badgeClaim;
    private ResourceCountBadge badgeAchievements;
    private ResourceCountBadge badgeTimed;
    Runnable refreshTask;
    private Runnable updateTask;

    /**
     * The Bottom header and label pair heads the uncollected achievements, which are listed first;
     * the Top pair heads the unfinished ones. These actors are only added to rowContainer by
     * populateAchievements.
     */
    private FlipSprite unfinishedHeaderTop;
    private TextLabel unfinishedLabelTop;
    private FlipSprite unfinishedHeaderBottom;
    private TextLabel unfinishedLabelBottom;
    /**
     * Holds the refresh countdown; updateTimer moves it left on the progress tab and centers it on
     * the claim and timed tabs.
     */
    private ScalableGroup summaryPanel;
    private FadePatchActor summaryIcon;
    private TextLabel summaryLabel;
    private TextLabel timerLabel;

    // 목록 대신 표시하는 배너
    LabeledButton claimBannerFractal;
    /**
     * Each banner has a spinner ribbon. It is shown while the banner is disabled after completion
     * and hidden while the banner is clickable on an empty list.
     */
    LoadingSpinner claimBannerFractalRibbon;
    LabeledButton claimBannerTimed;
    LoadingSpinner claimBannerTimedRibbon;
    LabeledButton claimBannerDone;
    LoadingSpinner claimBannerDoneRibbon;

    /**
     * Chest progress widgets. setContentVisible attaches them to contentGroup only on the progress
     * tab.
     */
    private FadeSprite progressBar;
    private TextLabel progressLabel;
    private LabelButton collectButton;
    /**
     * Invisible actor over collectButton that takes touches instead of the button while chest
     * points are short of the target (see updateProgressBar).
     */
    private Actor collectOverlay;

    /**
     * Builds every actor up front, but skins, fonts and most positions are set later in
     * applyScreen. Banners, headers and the chest widgets are created here and only attached when
     * a tab needs them.
     */
    public QuestScreen() {
        // Horizontal scrolling is disabled and vertical scrolling is allowed; the 670 by 290 area
        // is the width and height that all row centering in this class assumes.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(65, 70, 670, 290);
        contentGroup.addActor(scrollPane);

        headerBanner = new FadePatchActor();
        contentGroup.addActor(headerBanner);

        tabProgress = new CollapsibleBox();
        // The four tabs sit side by side at x 148, 274, 400 and 526, each 126 wide, so each tab's
        // right edge is the next tab's left edge; the same bounds are given for the expanded and
        // collapsed states.
        tabProgress.setExpandedBounds(148, 370, 126, 42);
        tabProgress.setCollapsedBounds(148, 370, 126, 42);
        contentGroup.addActor(tabProgress);

        tabClaim = new CollapsibleBox();
        tabClaim.setExpandedBounds(274, 370, 126, 42);
        tabClaim.setCollapsedBounds(274, 370, 126, 42);
        contentGroup.addActor(tabClaim);

        tabAchievements = new CollapsibleBox();
        tabAchievements.setExpandedBounds(400, 370, 126, 42);
        tabAchievements.setCollapsedBounds(400, 370, 126, 42);
        contentGroup.addActor(tabAchievements);

        tabTimed = new CollapsibleBox();
        tabTimed.setExpandedBounds(526, 370, 126, 42);
        tabTimed.setCollapsedBounds(526, 370, 126, 42);
        contentGroup.addActor(tabTimed);

        badgeProgress = new ResourceCountBadge();
        contentGroup.addActor(badgeProgress);
        badgeClaim = new ResourceCountBadge();
        contentGroup.addActor(badgeClaim);
        badgeAchievements = new ResourceCountBadge();
        contentGroup.addActor(badgeAchievements);
        badgeTimed = new ResourceCountBadge();
        contentGroup.addActor(badgeTimed);

        unfinishedHeaderTop = new FlipSprite();
        unfinishedLabelTop = new TextLabel();
        unfinishedHeaderBottom = new FlipSprite();
        unfinishedLabelBottom = new TextLabel();

        summaryPanel = new ScalableGroup();
        contentGroup.addActor(summaryPanel);

        summaryIcon = new FadePatchActor();
        summaryPanel.addActor(summaryIcon);

        summaryLabel = new TextLabel();
        summaryPanel.addActor(summaryLabel);

        timerLabel = new TextLabel();
        summaryPanel.addActor(timerLabel);

        claimBannerFractal = new LabeledButton();
        claimBannerFractalRibbon = new LoadingSpinner();

        claimBannerTimed = new LabeledButton();
        claimBannerTimedRibbon = new LoadingSpinner();

        claimBannerDone = new LabeledButton();
        claimBannerDoneRibbon = new LoadingSpinner();

        progressBar = new FadeSprite();
        progressLabel = new TextLabel();

        collectButton = new LabelButton();
        collectOverlay = new Actor();

        // Must come last, because the listeners attach to the tabs, banners and chest controls
        // created above.
        bindListeners();
    }

    /**
     * Returns every borrowed RewardRow to the pool before the container drops its children. Pooled
     * rows are kept in their own arrays for reuse, while banners, headers and labels are simply
     * detached. Skipping this before rebinding would leave the old RewardRow inside a row that is
     * about to receive a new one.
     */
    private void clearRows() {
        Array<Actor> list = rowContainer.getChildren();
        // Iterates by index over the live child array; releaseRow only removes actors from the row
        // itself, never from rowContainer, so the array does not change during the loop.
        int i = 0, len = list.size;
        for (; i < len; i++) {
            Actor row = list.get(i);
            if (row instanceof FractalQuestRow) {
                ((FractalQuestRow)row).releaseRow();
            } else if (row instanceof TimedQuestRow) {
                ((TimedQuestRow)row).releaseRow();
            } else if (row instanceof UnfinishedQuestRow) {
                ((UnfinishedQuestRow)row).releaseRow();
            }
        }
        ScalableGroup container = rowContainer;
        container.clear();
    }

    /**
     * Creates the three queued tasks and wires every click target. Each handler object receives
     * this screen, which is how tab and banner clicks reach the package-private methods such as
     * onProgressTab and reselectTab.
     */
    private void bindListeners() {
        loadTask = new IdleConfirmDialogRunnable(this);
        refreshTask = new JoinGuildRefreshTask(this);
        updateTask = new OpenShopDiamondRunnable(this);

        tabProgress.addListener(new ConfirmSendClickListener(this));
        tabClaim.addListener(new ConfirmListener(this));
        tabAchievements.addListener(new SecondaryClickListener(this));
        tabTimed.addListener(new ButtonClickAction(this));

        claimBannerFractal.setClickListener(new QuestRefreshListener(this));
        claimBannerTimed.setClickListener(new QuestRefreshClickListener(this));
        claimBannerDone.setClickListener(new RefreshClickListener4(this));

        collectButton.addListener(new DailyChestClickListener(this));
        collectOverlay.addListener(new ExpansionWarnListener(this));
    }

    /**
     * Resets tab texts, collapses all four tabs and recomputes each badge count. Badge anchor
     * example: tabProgress has right edge 148 + 126 = 274 and top 370 + 42 = 412, so its badge is
     * centered at (274, 410).
     */
    private void refreshBadges() {
        selectedTab = null;

        tabProgress.setText(Messages.getMessage(1436));
        tabProgress.collapse();
        tabClaim.setText(Messages.getMessage(1437));
        tabClaim.collapse();
        tabAchievements.setText(Messages.getMessage(1438));
        tabAchievements.collapse();
        tabTimed.setText(Messages.getMessage(1439));
        tabTimed.collapse();

        badgeProgress.setCount(QuestManager.countCompletedProgressQuests());
        badgeProgress.setCenterWithIcon(tabProgress.getRight(), tabProgress.getTop() - 2);

        // Without an initialized guild state the claim badge shows zero, which also keeps that tab
        // from winning in selectDefaultTab on its count.
        if (GameSync.guildState.isInitialized()) {
            badgeClaim.setCount(QuestManager.countFractalCompleted());
        } else {
            badgeClaim.setCount(0);
        }
        badgeClaim.setCenterWithIcon(tabClaim.getRight(), tabClaim.getTop() - 2);

        badgeAchievements.setCount(QuestManager.countRewardReady());
        badgeAchievements.setCenterWithIcon(tabAchievements.getRight(), tabAchievements.getTop() - 2);

        badgeTimed.setCount(QuestManager.countTimeCompleted());
        badgeTimed.setCenterWithIcon(tabTimed.getRight(), tabTimed.getTop() - 2);
    }

    /**
     * Full reset run from show3 each time the window is shown. The order matters: refreshBadges
     * clears selectedTab and sets the counts that selectDefaultTab then compares; running
     * selectDefaultTab first would use stale counts and might hit a tab that is already selected,
     * so selectTab would refuse and nothing would be rebuilt.
     */
    private void resetScreen() {
        pendingTask = null;

        titleLabel.setText(Messages.getMessage(1431));
        unfinishedLabelTop.setText(Messages.getMessage(1432));
        unfinishedLabelBottom.setText(Messages.getMessage(1433));
        summaryLabel.setText(Messages.getMessage(1434));

        claimBannerFractal.setText(Messages.getMessage(1435));
        claimBannerFractal.setSubText(TextFormatter.clearedBuilder().append(100));
        claimBannerTimed.setText(Messages.getMessage(1435));
        claimBannerTimed.setSubText(TextFormatter.clearedBuilder().append(100));
        claimBannerDone.setText(Messages.getMessage(1435));
        claimBannerDone.setSubText(TextFormatter.clearedBuilder().append(100));

        timerAccumulator = 0;
        updateTimer();
        refreshBadges();
        selectDefaultTab();
    }

    /**
     * Timed tab with no quests: places the banner, clickable and without its ribbon, in the middle
     * of the 670 by 290 view. For example, a banner 250 wide lands at x (670 - 250) / 2 = 210. The
     * container is then sized exactly to the view and scrolled back to the origin.
     */
    private void showEmptyTimed() {
        clearRows();

        claimBannerDone.setTouchable(Touchable.enabled);
        claimBannerDone.setPosition((670 - claimBannerDone.getWidth()) / 2, (290 - claimBannerDone.getHeight()) / 2);
        rowContainer.addActor(claimBannerDone);
        claimBannerDoneRibbon.hide();
        claimBannerDoneRibbon.setPosition(claimBannerDone.getX() + 40, claimBannerDone.getY() + 2);
        rowContainer.addActor(claimBannerDoneRibbon);

        rowContainer.setBounds(0, 0, 670, 290);
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }

    /**
     * Runs from updateTimer once the refresh deadline has passed. It locks at most one row, the
     * one whose positionId equals the id QuestManager tracks for that list (lockTouch also shows
     * its spinner), and disables the buttons of every other row. Progress-tab rows compare
     * fractalQuestId, claim-tab rows timeQuestId and timed rows bonusQuestId; achievement rows are
     * left alone.
     */
    final void refreshRowStates() {
        Array<Actor> children = rowContainer.getChildren();
        int i = 0, len = children.size;
        for (; i < len; i++) {
            Actor child = children.get(i);
            if (child instanceof FractalQuestRow) {
                FractalQuestRow row = (FractalQuestRow)child;
                if (row.progressTab) {
                    if (QuestManager.fractalQuestId == row.quest.positionId.intValue()) {
                        row.lockTouch();
                    } else {
                        row.disableTouch();
                    }
                } else {
                    if (QuestManager.timeQuestId == row.quest.positionId.intValue()) {
                        row.lockTouch();
                    } else {
                        row.disableTouch();
                    }
                }
            } else if (child instanceof TimedQuestRow) {
                TimedQuestRow row = (TimedQuestRow)child;
                if (QuestManager.bonusQuestId == row.quest.positionId.intValue()) {
                    row.lockTouch();
                } else {
                    row.disableTouch();
                }
            }
        }
    }

    /**
     * Same placement as showEmptyTimed, but the banner ignores touches and its ribbon spinner is
     * shown.
     */
    private void showCompletedTimed() {
        clearRows();

        claimBannerDone.setTouchable(Touchable.disabled);
        claimBannerDone.setPosition((670 - claimBannerDone.getWidth()) / 2, (290 - claimBannerDone.getHeight()) / 2);
        rowContainer.addActor(claimBannerDone);
        claimBannerDoneRibbon.show();
        claimBannerDoneRibbon.setPosition(claimBannerDone.getX() + 40, claimBannerDone.getY() + 2);
        rowContainer.addActor(claimBannerDoneRibbon);

        rowContainer.setBounds(0, 0, 670, 290);
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }

    /**
     * Acts only when selectTab actually switches tabs. loadUnfinishedQuests must run first because
     * populateAchievements sizes its row pool from unfinishedQuests. The achievement tab hides
     * both the countdown and the chest widgets.
     */
    final void onAchievementsTab() {
        if (selectTab(tabAchievements)) {
            badgeAchievements.setCenterWithIcon(tabAchievements.getRight(), tabAchievements.getTop() - 2);
            loadUnfinishedQuests();
            populateAchievements();
            setContentVisible(false, false);
        }
    }

    /**
     * The claim tab needs an initialized guild state. Without it the tab is not selected, and a
     * confirm window is opened instead if the window manager returns one; if it returns null,
     * nothing happens.
     */
    final void onClaimTab() {
        if (GameSync.guildState.isInitialized()) {
            if (selectTab(tabClaim)) {
                badgeClaim.setCenterWithIcon(tabClaim.getRight(), tabClaim.getTop() - 2);
                showFractalRows(GameSync.questState.getGuildQuestDoing(), false);
                setContentVisible(true, false);
                updateTimer();
            }
        } else {
            ChoiceDialog wnd = (ChoiceDialog)WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
            if (wnd != null) {
                wnd.setTitle(Messages.getMessage(2536));
                wnd.setMessage(Messages.getMessage(2537));
                wnd.open(new PageTransitionListener(this), true);
            }
        }
    }

    /**
     * The only tab that attaches the chest widgets, so updateProgressBar runs after
     * setContentVisible to fill them for the current points.
     */
    final void onProgressTab() {
        if (selectTab(tabProgress)) {
            badgeProgress.setCenterWithIcon(tabProgress.getRight(), tabProgress.getTop() - 2);
            showFractalRows(GameSync.questState.getPersonalQuestDoing(), true);
            setContentVisible(true, true);
            updateTimer();
            updateProgressBar();
        }
    }

    /**
     * Shows the countdown but not the chest widgets; the rows come from the timed quest list.
     */
    final void onTimedTab() {
        if (selectTab(tabTimed)) {
            badgeTimed.setCenterWithIcon(tabTimed.getRight(), tabTimed.getTop() - 2);
            showTimedRows(GameSync.questState.getTimedQuestDoing());
            setContentVisible(true, false);
            updateTimer();
        }
    }

    /**
     * The remaining time in milliseconds is the refresh time minus the synced clock, shown in
     * whole seconds by integer division, so 90500 ms reads as 90 s. Once it reaches zero or below,
     * the label shows zero, the fractal flag is set, rows are locked or disabled, and a full quest
     * refresh is requested. This branch runs again on each one-second tick for as long as the
     * stored refresh time stays in the past.
     */
    private void updateTimer() {
        long remain = GameSync.questState.getRefreshTime() - GameSync.getSyncedTime();
        if (remain > 0) {
            timerLabel.setText(TextFormatter.formatSeconds(remain / 1000));
        } else {
            timerLabel.setText(TextFormatter.formatSeconds(0));
            QuestManager.fractalUnlocked = true;
            refreshRowStates();
            GameApis.questApi.refreshAllQuests(new StateSwitchRunnable(this));
        }
        // On the progress tab the panel sits at x 75, clear of the chest bar centered on 400. On
        // the claim and timed tabs it is centered on 400: with the 143 width set in applyScreen, x
        // = 400 - 71.5 = 328.5. On the achievement tab it keeps its last x but is hidden.
        if (selectedTab == tabProgress) {
            summaryPanel.setX(75);
        } else if (selectedTab == tabClaim || selectedTab == tabTimed) {
            summaryPanel.setX(400 - summaryPanel.getWidth() / 2);
        }
    }

    /**
     * Fills the chest bar with points divided by target and labels the button with the tier name.
     * Touch routing: with every quest completed, neither target takes touches; with tier 4 or
     * below, points at the target enable the button and points below it enable the overlay
     * instead. For example, 30 of 50 points at tier 2 gives a ratio of 0.6 and routes touches to
     * the overlay. Above tier 4, both stay disabled.
     */
    final void updateProgressBar() {
        int curr = GameSync.questState.getChestPoints();
        int total = GameSync.questState.getChestTarget();
        int tier = GameSync.questState.getChestLevel();
        float fr = curr * 1.0f / total;
        progressBar.setProgress(fr);
        progressLabel.setText(TextFormatter.formatFraction(curr, total));
        collectButton.setLabelText(QuestManager.getTierName(tier));

        if (QuestManager.allCompleted) {
            collectButton.setTouchable(Touchable.disabled);
            collectOverlay.setTouchable(Touchable.disabled);
        } else {
            if (curr >= total && tier <= 4) {
                collectButton.setTouchable(Touchable.enabled);
                collectOverlay.setTouchable(Touchable.disabled);
            } else if (curr < total && tier <= 4) {
                collectButton.setTouchable(Touchable.disabled);
                collectOverlay.setTouchable(Touchable.enabled);
            } else {
                collectButton.setTouchable(Touchable.disabled);
                collectOverlay.setTouchable(Touchable.disabled);
            }
        }
    }

    /**
     * Builds the achievement list in two sections: uncollected entries under the Bottom header,
     * then unfinished ones under the Top header. rowIndex runs on across both sections, so each
     * pooled row is used once; with 2 uncollected and 3 unfinished quests the pool grows to at
     * least 5, and rows 0 to 1 and then 2 to 4 are bound. Layout and the badge count are refreshed
     * at the end.
     */
    final void populateAchievements() {
        HashSet<Integer> done = GameSync.questState.getUncollectedAchievements();
        int maxCount = done.size() + unfinishedQuests.size;
        // Grows the pool only when it is smaller than the combined count; existing rows are kept
        // for reuse.
        int i = unfinishedRowPool.size, len = maxCount;
        for (; i < len; i++) {
            UnfinishedQuestRow row = new UnfinishedQuestRow();
            row.applySkin(assets);
            unfinishedRowPool.add(row);
        }

        clearRows();
        int rowIndex;
        len = done.size();
        if (len > 0) {
            rowContainer.addActor(unfinishedHeaderBottom);
            rowContainer.addActor(unfinishedLabelBottom);
            rowIndex = 0;
            // Iterates a HashSet, whose order Java leaves unspecified, so this code does not fix
            // the order of the claimable rows.
            for (Integer id : done) {
                QuestConfig quest = QuestManager.findQuest(id);
                UnfinishedQuestRow row = unfinishedRowPool.get(rowIndex);
                RewardRow rewardRow = Pools.obtain(RewardRow.class);
                // Passes the goal itself as the progress value, so the row's bindQuest sees
                // progress at or above the goal and shows its claim button.
                row.bindQuest(this, quest, quest.getGoal(), rewardRow);
                rowContainer.addActor(row);
                rowIndex++;
            }
        } else {
            rowIndex = 0;
        }
        if (unfinishedQuests.size > 0) {
            rowContainer.addActor(unfinishedHeaderTop);
            rowContainer.addActor(unfinishedLabelTop);
            i = 0;
            for (len = unfinishedQuests.size; i < len; i++) {
                QuestConfig quest = unfinishedQuests.get(i);
                UnfinishedQuestRow row = unfinishedRowPool.get(rowIndex++);
                RewardRow rewardRow = Pools.obtain(RewardRow.class);
                // Quest types without a tracked progress value are bound with 0, which shows the
                // arrow icon instead of the claim button.
                if (GameSync.questState.hasProgress(quest.getType())) {
                    row.bindQuest(this, quest, GameSync.questState.getProgress(quest.getType()).longValue(), rewardRow);
                } else {
                    row.bindQuest(this, quest, 0, rewardRow);
                }
                rowContainer.addActor(row);
            }
        }

        layoutRows();
        badgeAchievements.setCount(QuestManager.countRewardReady());
        badgeAchievements.setCenterWithIcon(tabAchievements.getRight(), tabAchievements.getTop() - 2);
    }

    // 행을 위에서부터 쌓은 뒤 스크롤 영역 높이에 맞춰 전체를 올린다.
    private void layoutRows() {
        // Stacks from y = -6 downward. Quest rows step down by their height, plus a 10 px gap for
        // every child except the first; header sprites step by their height plus 10; labels take
        // no space and sit 8 px above the current y, on top of the header added just before them.
        // Every child is centered in the 670 width.
        float y = -6;
        Array<Actor> children = rowContainer.getChildren();
        int i = 0, len = children.size;
        for (; i < len; i++) {
            Actor child = children.get(i);
            if (child instanceof RowCallback) {
                y -= child.getHeight();
                if (i != 0) {
                    y -= 10;
                }
                child.setPosition((670 - child.getWidth()) / 2, y);
            } else if (child instanceof FlipSprite) {
                y -= child.getHeight() + 10;
                child.setPosition((670 - child.getWidth()) / 2, y);
            } else if (child instanceof TextLabel) {
                child.setPosition((670 - child.getWidth()) / 2, 8 + y);
            }
        }
        // The total stacked height is raised to at least one pixel more than the view, viewHeight
        // - bottomHeight + 1, which is 291 because applyScreen zeroes the background padding.
        // Every child is then moved up by that height, and the container's top is aligned with the
        // view's top. Example: two 74-high rows end at y = -164, minHeight is raised to 291, the
        // first row ends up at y 211, and the container sits at y -1.
        float minHeight = 0 - y;

        // Reads the background installed by applyScreen; calling this before applyScreen has run
        // would dereference a missing drawable.
        float bottomHeight = scrollPane.getStyle().background.getBottomHeight();
        float viewHeight = 290 - scrollPane.getStyle().background.getTopHeight();
        if (minHeight < (viewHeight - bottomHeight + 1)) {
            minHeight = viewHeight - bottomHeight + 1;
        }
        i = 0;
        for (len = children.size; i < len; i++) {
            children.get(i).moveBy(0, minHeight);
        }
        rowContainer.setBounds(0, viewHeight - minHeight, 670, minHeight);
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }

    /**
     * Clears the task after running it, so each queued open or close request runs its task at most
     * once.
     */
    private void runPendingTask() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    // 배지 숫자가 가장 큰 탭을 연다.
    private void selectDefaultTab() {
        // Ties keep the earlier tab because every comparison is strict, and tabs are checked in
        // the order progress, claim, achievements, timed. Counts 2, 2, 0, 3 select timed; counts
        // 1, 3, 3, 0 select claim. Achievements compete only when guild state is initialized.
        int maxCount  = badgeProgress.getCount();
        CollapsibleBox tab = tabProgress;
        if (maxCount < badgeClaim.getCount()) {
            maxCount = badgeClaim.getCount();
            tab = tabClaim;
        }
        if (GameSync.guildState.isInitialized()) {
            if (maxCount < badgeAchievements.getCount()) {
                maxCount = badgeAchievements.getCount();
                tab = tabAchievements;
            }
        }
        if (maxCount < badgeTimed.getCount()) {
            maxCount = badgeTimed.getCount();
            tab = tabTimed;
        }

        if (tab == tabProgress) {
            onProgressTab();
        } else if (tab == tabClaim) {
            onClaimTab();
        } else if (tab == tabAchievements) {
            onAchievementsTab();
        } else if (tab == tabTimed) {
            onTimedTab();
        }
    }

    /**
     * For each quest type, takes the first quest in its list whose id is in neither the collected
     * nor the uncollected set and stops there, so each type adds at most one entry and a fully
     * completed type adds none. The result is then ordered by getOrder.
     */
    private void loadUnfinishedQuests() {
        HashSet<Integer> finished = GameSync.questState.getCollectedAchievements();
        HashSet<Integer> completed = GameSync.questState.getUncollectedAchievements();
        unfinishedQuests.clear();
        for (Map.Entry<QuestType, ArrayList<QuestConfig>> entry : QuestManager.questsByType.entrySet()) {
            ArrayList<QuestConfig> quests = entry.getValue();
            int i = 0, len = quests.size();
            for (; i < len; i++) {
                int id = quests.get(i).getId();
                if (!finished.contains(id) && !completed.contains(id)) {
                    unfinishedQuests.add(quests.get(i));
                    break;
                }
            }
        }
        Sort.instance().sort(unfinishedQuests, QuestPriorityComparator.instance);
    }

    /**
     * Re-enables all three buttons on every timed row currently shown; TimedQuestRow.checkFinished
     * calls it after a row switches to its finished state, provided no rewards are pending.
     */
    private void refreshTimedRows() {
        Array<Actor> children = rowContainer.getChildren();
        int i = 0, len = children.size;
        for (; i < len; i++) {
            Actor child = children.get(i);
            if (child instanceof TimedQuestRow) {
                TimedQuestRow row = (TimedQuestRow)child;
                row.enableTouch();
            }
        }
    }

    /**
     * Runs the base actions first, then at most one tick per frame refreshes the countdown and the
     * chest bar, whichever tab is open.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (advanceTimer(delta)) {
            updateTimer();
            updateProgressBar();
        }
    }

    /**
     * Rebuilds the list only when the given tab is already the selected one, and leaves the
     * countdown and chest visibility alone. For achievements it reuses unfinishedQuests from the
     * last loadUnfinishedQuests call instead of recomputing it.
     */
    void reselectTab(CollapsibleBox tab) {
        if (selectedTab == tab) {
            if (selectedTab == tabProgress) {
                showFractalRows(GameSync.questState.getPersonalQuestDoing(), true);
            } else if (selectedTab == tabClaim) {
                showFractalRows(GameSync.questState.getGuildQuestDoing(), false);
            } else if (selectedTab == tabAchievements) {
                populateAchievements();
            } else if (selectedTab == tabTimed) {
                showTimedRows(GameSync.questState.getTimedQuestDoing());
            }
        }
    }

    /**
     * Idle banner shown when a fractal list is empty. showFractalRows passes its incomplete flag,
     * so the progress tab gets the fractal banner and the claim tab gets the timed banner, each
     * clickable and with its ribbon hidden.
     */
    private void showClaimBanner(boolean fractal) {
        clearRows();

        if (fractal) {
            claimBannerFractal.setTouchable(Touchable.enabled);
            claimBannerFractal.setPosition((670 - claimBannerFractal.getWidth()) / 2, (290 - claimBannerFractal.getHeight()) / 2);
            rowContainer.addActor(claimBannerFractal);
            claimBannerFractalRibbon.hide();
            claimBannerFractalRibbon.setPosition(claimBannerFractal.getX() + 40, claimBannerFractal.getY() + 2);
            rowContainer.addActor(claimBannerFractalRibbon);
        } else {
            claimBannerTimed.setTouchable(Touchable.enabled);
            claimBannerTimed.setPosition((670 - claimBannerTimed.getWidth()) / 2, (290 - claimBannerTimed.getHeight()) / 2);
            rowContainer.addActor(claimBannerTimed);
            claimBannerTimedRibbon.hide();
            claimBannerTimedRibbon.setPosition(claimBannerTimed.getX() + 40, claimBannerTimed.getY() + 2);
            rowContainer.addActor(claimBannerTimedRibbon);
        }

        rowContainer.setBounds(0, 0, 670, 290);
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }

    /**
     * Completed-state counterpart of showClaimBanner: the banner ignores touches and its ribbon
     * spinner is shown.
     */
    private void showClaimBannerActive(boolean fractal) {
        clearRows();

        if (fractal) {
            claimBannerFractal.setTouchable(Touchable.disabled);
            claimBannerFractal.setPosition((670 - claimBannerFractal.getWidth()) / 2, (290 - claimBannerFractal.getHeight()) / 2);
            rowContainer.addActor(claimBannerFractal);
            claimBannerFractalRibbon.show();
            claimBannerFractalRibbon.setPosition(claimBannerFractal.getX() + 40, claimBannerFractal.getY() + 2);
            rowContainer.addActor(claimBannerFractalRibbon);
        } else {
            claimBannerTimed.setTouchable(Touchable.disabled);
            claimBannerTimed.setPosition((670 - claimBannerTimed.getWidth()) / 2, (290 - claimBannerTimed.getHeight()) / 2);
            rowContainer.addActor(claimBannerTimed);
            claimBannerTimedRibbon.show();
            claimBannerTimedRibbon.setPosition(claimBannerTimed.getX() + 40, claimBannerTimed.getY() + 2);
            rowContainer.addActor(claimBannerTimedRibbon);
        }

        rowContainer.setBounds(0, 0, 670, 290);
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }

    /**
     * Runs the queued task before the rows are cleared, so that task still sees the last list,
     * then returns every borrowed RewardRow to the pool before the base class finishes closing.
     */
    @Override
    public void onClosed() {
        runPendingTask();
        clearRows();
        super.onClosed();
    }

    /**
     * Triggers the quest tutorial check only when the window is attached to a stage, which is cast
     * to GameStage.
     */
    @Override
    public void onShown() {
        super.onShown();
        GameStage stage = (GameStage)getStage();
        if (stage != null) {
            stage.checkQuestTutorial();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Ignored while another transition is queued; otherwise it queues loadTask and starts the
     * closing mode, and onClosed later runs the task.
     */
    @Override
    protected void close() {
        if (pendingTask == null) {
            pendingTask = loadTask;
            setClosingMode(true, false);
        }
    }

    /**
     * Every show does a full reset; the tutorial transition starts only while the quest tutorial
     * step is not marked done and the window has a stage.
     */
    @Override
    public void show3() {
        super.show3();
        resetScreen();
        if (!GameSync.newbieGuideState.isStepDone(TutorialStep.quest.ordinal())) {
            GameStage stage = (GameStage)getStage();
            if (stage != null) {
                stage.getTransition().showDailyQuest();
            }
        }
    }

    /**
     * Mirror of close(): it queues updateTask and switches the closing mode with the opposite
     * flags, and is ignored while a task is already pending.
     */
    public void open() {
        if (pendingTask == null) {
            pendingTask = updateTask;
            setClosingMode(false, true);
        }
    }

    /**
     * Returns false when the tab is already selected, which lets every on-tab handler skip
     * rebuilding. Otherwise it collapses the old tab and re-anchors that tab's badge to its
     * corner, then expands the new tab; callers re-anchor the new tab's badge themselves.
     */
    boolean selectTab(CollapsibleBox tab) {
        if (selectedTab == tab) {
            return false;
        }

        if (selectedTab != null) {
            selectedTab.collapse();
            ResourceCountBadge badge = null;
            if (selectedTab == tabProgress) {
                badge = badgeProgress;
            } else if (selectedTab == tabClaim) {
                badge = badgeClaim;
            } else if (selectedTab == tabAchievements) {
                badge = badgeAchievements;
            } else if (selectedTab == tabTimed) {
                badge = badgeTimed;
            }
            if (badge != null) {
                badge.setCenterWithIcon(selectedTab.getRight(), selectedTab.getTop() - 2);
            }
        }
        selectedTab = tab;
        selectedTab.expand();
        return true;
    }

    /**
     * The chest widgets are attached in a fixed order. Scene2d appends re-added actors at the end
     * and hit-tests the last child first, so collectButton, added after collectOverlay, is drawn
     * on top and receives a touch before the overlay. Removing actors that are not children has no
     * effect.
     */
    private void setContentVisible(boolean summaryVisible, boolean progressBarVisible) {
        summaryPanel.setVisible(summaryVisible);
        if (progressBarVisible) {
            contentGroup.addActor(progressBar);
            contentGroup.addActor(progressLabel);
            contentGroup.addActor(collectOverlay);
            contentGroup.addActor(collectButton);
        } else {
            contentGroup.removeActor(progressBar);
            contentGroup.removeActor(progressLabel);
            contentGroup.removeActor(collectOverlay);
            contentGroup.removeActor(collectButton);
        }
    }

    /**
     * The incomplete flag selects the data and rules: true means the progress tab with personal
     * quests, false means the claim tab with guild quests. The matching badge is refreshed first.
     * A completed list shows the disabled banner, an empty one the clickable banner; otherwise
     * pooled rows are bound to the quests.
     */
    void showFractalRows(ArrayList<FractalProgressQuest> source, boolean incomplete) {
        if (incomplete) {
            badgeProgress.setCount(QuestManager.countCompletedProgressQuests());
            badgeProgress.setCenterWithIcon(tabProgress.getRight(), tabProgress.getTop() - 2);
        } else {
            badgeClaim.setCount(QuestManager.countFractalCompleted());
            badgeClaim.setCenterWithIcon(tabClaim.getRight(), tabClaim.getTop() - 2);
        }

        if (QuestManager.fractalCompleted && incomplete) {
            showClaimBannerActive(true);
            return;
        }
        if (QuestManager.timeCompleted && !incomplete) {
            showClaimBannerActive(false);
            return;
        }

        int count = source.size();
        if (count == 0) {
            showClaimBanner(incomplete);
            return;
        }

        // Grows the pool so that every source index has a row; row i is always bound to source
        // quest i, whatever its display position.
        int i = fractalRows.size, len = count;
        if (len >= i) {
            for (; i < len; i++) {
                FractalQuestRow row = new FractalQuestRow();
                row.applySkin(assets);
                fractalRows.add(row);
            }
        }

        // Clears after the pool has grown but before binding, so the old RewardRows are released
        // before new ones are borrowed.
        clearRows();
        // 달성한 퀘스트를 먼저, 진행 중인 퀘스트를 뒤에 붙인다.
        for (i = 0; i < count; i++) {
            // Achieved quests (count at or above target) are added first and the rest after, in
            // source order within each group. For example, source A 5/5, B 2/5, C 7/7 is shown as
            // A, C, B using pooled rows 0, 2 and 1.
            FractalProgressQuest q = source.get(i);
            if (q.count.intValue() >= q.target.intValue()) {
                FractalQuestRow row = fractalRows.get(i);
                row.bindQuest(this, q, incomplete, Pools.obtain(RewardRow.class));
                rowContainer.addActor(row);
            }
        }
        for (i = 0; i < count; i++) {
            FractalProgressQuest q = source.get(i);
            if (q.count.intValue() < q.target.intValue()) {
                FractalQuestRow row = fractalRows.get(i);
                row.bindQuest(this, q, incomplete, Pools.obtain(RewardRow.class));
                rowContainer.addActor(row);
            }
        }

        layoutRows();
    }

    // 누적 시간이 1초를 넘을 때마다 true.
    private boolean advanceTimer(float delta) {
        // Subtracts one second instead of zeroing, so leftover time carries over; a 2.5 s frame
        // ticks once and leaves 1.5 s, so the next frame ticks again.
        timerAccumulator += delta;
        if (timerAccumulator >= 1f) {
            timerAccumulator -= 1f;
            return true;
        } else {
            return false;
        }
    }

    /**
     * A completed bonus shows the disabled banner and an empty list the clickable one. Otherwise
     * every timed quest is bound in source order to pooled row i, together with the active timed
     * quest index.
     */
    void showTimedRows(ArrayList<TimeProgressQuest> source) {
        badgeTimed.setCount(QuestManager.countTimeCompleted());
        badgeTimed.setCenterWithIcon(tabTimed.getRight(), tabTimed.getTop() - 2);

        if (QuestManager.bonusCompleted) {
            showCompletedTimed();
            return;
        }

        int count = source.size();
        if (count == 0) {
            showEmptyTimed();
            return;
        }

        // The index goes to every row's bindQuest, where -1 enables all three buttons and any
        // other value leaves only the claim button enabled.
        int id = GameSync.questState.findActiveTimedQuestIndex();
        int i = timedRows.size, len = count;
        if (len >= i) {
            for (; i < len; i++) {
                TimedQuestRow row = new TimedQuestRow();
                row.applySkin(assets);
                timedRows.add(row);
            }
        }

        clearRows();
        for (i = 0; i < count; i++) {
            TimeProgressQuest timeQuest = source.get(i);
            TimedQuestRow row = timedRows.get(i);
            row.bindQuest(this, timeQuest, Pools.obtain(RewardRow.class), id);
            rowContainer.addActor(row);
        }

        layoutRows();
    }

    // 높이가 바뀐 행보다 위에 있는 행들을 그만큼 옮기고 컨테이너 높이를 맞춘다.
    private void shiftRowsBelow(Actor source, float heightDiff) {
        // Does nothing if the given row is not a child of the container. Children earlier in the
        // list sit higher, because layoutRows stacks downward. Example: the third child grows from
        // 74 to 150, so children 0 and 1 move up 76, the container grows by 76, and it moves down
        // 76 so its top stays fixed in the scroll view.
        Array<Actor> children = rowContainer.getChildren();
        int i = 0, len = children.size, pos = -1;
        for (; i < len; i++) {
            if (children.get(i) == source) {
                pos = i;
                break;
            }
        }
        if (pos == -1) {
            return;
        }
        i = 0;
        for (; i < pos; i++) {
            children.get(i).moveBy(0, heightDiff);
        }
        rowContainer.setHeight(rowContainer.getHeight() + heightDiff);
        rowContainer.moveBy(0, -heightDiff);
        scrollPane.invalidate();
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        // Skins the window and every widget owned by the screen; pooled rows receive the same
        // assets through their own applySkin when they are created.
        super.applyScreen(assets);
        frameImage.setRegion(assets.questWindowFrame);
        frameImage.centerOrigin();
        // The origin is centered before scaling, so the 1.2 scale grows the frame around its
        // middle instead of its corner.
        frameImage.setScale(1.2f);
        frameImage.setPosition(96, 45);

        titleLabel.setStyle(new Label.LabelStyle(assets.mainFont, Color.WHITE));
        titleLabel.setFontScale(1);
        titleLabel.setAlignment(Align.center);
        titleLabel.setBounds(300, 420, 200, 60);

        closeButton.setEnabledRegion(assets.closeRegion);
        // Right-aligns the close button with a 10 px margin from x 800.
        closeButton.setPosition(800 - closeButton.getWidth() - 10, 425);

        NinePatchDrawable bgDrawable = new NinePatchDrawable(assets.listBackgroundPatch);
        // Zeroing all four paddings makes layoutRows see a bottom height of 0 and a view height of
        // exactly 290.
        bgDrawable.setLeftWidth(0);
        bgDrawable.setRightWidth(0);
        bgDrawable.setTopHeight(0);
        bgDrawable.setBottomHeight(0);
        scrollPane.getStyle().background = bgDrawable;

        headerBanner.setPatch(assets.listFramePatch);
        headerBanner.setBounds(65, 70, 670, 290);

        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.mainFont, Color.WHITE);
        tabProgress.setRegions(assets.tabUpRegion, assets.tabDownRegion, labelStyle);
        tabClaim.setRegions(assets.tabUpRegion, assets.tabDownRegion, labelStyle);
        tabAchievements.setRegions(assets.tabUpRegion, assets.tabDownRegion, labelStyle);
        tabTimed.setRegions(assets.tabUpRegion, assets.tabDownRegion, labelStyle);

        badgeProgress.initialize(assets.badgeRegion, assets.mainFont);
        badgeClaim.initialize(assets.badgeRegion, assets.mainFont);
        badgeAchievements.initialize(assets.badgeRegion, assets.mainFont);
        badgeTimed.initialize(assets.badgeRegion, assets.mainFont);

        labelStyle = new Label.LabelStyle(assets.mainFont, Color.WHITE);
        unfinishedLabelTop.setStyle(labelStyle);
        unfinishedLabelTop.setFontScale(0.7f);
        unfinishedLabelTop.setAlignment(Align.center);
        unfinishedLabelTop.setSize(670, 30);
        unfinishedLabelBottom.setStyle(labelStyle);
        unfinishedLabelBottom.setFontScale(0.7f);
        unfinishedLabelBottom.setAlignment(Align.center);
        unfinishedLabelBottom.setSize(670, 30);

        unfinishedHeaderTop.setTextures(assets);
        unfinishedHeaderTop.setBadgeVisible(true);
        unfinishedHeaderTop.setSize(670, 30);
        unfinishedHeaderBottom.setTextures(assets);
        unfinishedHeaderBottom.setBadgeVisible(true);
        unfinishedHeaderBottom.setSize(670, 30);

        // The panel is 143 by 50 at y 10: the caption fills the band from y 30 to 50 and the green
        // countdown the band from y 8 to 28.
        summaryPanel.setSize(143, 50);
        summaryPanel.setY(10);
        summaryIcon.setPatch(assets.timerPanelPatch);
        summaryIcon.setBounds(0, 0, summaryPanel.getWidth(), summaryPanel.getHeight());
        summaryLabel.setStyle(new Label.LabelStyle(assets.smallFont, Color.WHITE));
        summaryLabel.setFontScale(0.6f);
        summaryLabel.setAlignment(Align.center);
        summaryLabel.setBounds(0, 30, summaryPanel.getWidth(), 20);
        timerLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_MEADOW_GREEN));
        timerLabel.setFontScale(0.6f);
        timerLabel.setAlignment(Align.center);
        timerLabel.setBounds(0, 8, summaryPanel.getWidth(), 20);

        claimBannerFractal.setupRegions(assets.mainFont, assets.bannerButtonRegion, assets.disabledButtonRegion, assets.diamondIcon);
        claimBannerFractal.setPosition(208, 80);
        claimBannerFractal.setFontScales(0.6f, 0.6f);
        claimBannerFractal.setLabelPosition(22, 17);
        claimBannerFractal.setSubPosition(22, -4);
        claimBannerFractal.setOverlayPosition(22, 10);
        claimBannerFractalRibbon = new LoadingSpinner();
        claimBannerFractalRibbon.setRegions(assets.spinnerRegion, assets.spinnerBackRegion);
        claimBannerFractalRibbon.setSpinScale(0.5f);

        claimBannerTimed.setupRegions(assets.mainFont, assets.bannerButtonRegion, assets.disabledButtonRegion, assets.diamondIcon);
        claimBannerTimed.setPosition(208, 80);
        claimBannerTimed.setFontScales(0.6f, 0.6f);
        claimBannerTimed.setLabelPosition(22, 17);
        claimBannerTimed.setSubPosition(22, -4);
        claimBannerTimed.setOverlayPosition(22, 10);
        claimBannerTimedRibbon = new LoadingSpinner();
        claimBannerTimedRibbon.setRegions(assets.spinnerRegion, assets.spinnerBackRegion);
        claimBannerTimedRibbon.setSpinScale(0.5f);

        claimBannerDone.setupRegions(assets.mainFont, assets.bannerButtonRegion, assets.disabledButtonRegion, assets.diamondIcon);
        claimBannerDone.setPosition(208, 80);
        claimBannerDone.setFontScales(0.6f, 0.6f);
        claimBannerDone.setLabelPosition(22, 17);
        claimBannerDone.setSubPosition(22, -4);
        claimBannerDone.setOverlayPosition(22, 10);
        claimBannerDoneRibbon = new LoadingSpinner();
        claimBannerDoneRibbon.setRegions(assets.spinnerRegion, assets.spinnerBackRegion);
        claimBannerDoneRibbon.setSpinScale(0.5f);

        progressBar.setRegions(assets.progressBarBack, assets.progressBarFill);
        // Centers the chest bar on x 400 and y 35, and lays its label over it, raised by 5.
        progressBar.setPosition(400 - progressBar.getWidth() / 2, 35 - progressBar.getHeight() / 2);
        progressLabel.setStyle(new Label.LabelStyle(assets.numberFont, Color.WHITE));
        progressLabel.setFontScale(0.6f);
        progressLabel.setAlignment(Align.center);
        progressLabel.setBounds(progressBar.getX(), progressBar.getY() + 5, progressBar.getWidth(), progressBar.getHeight());

        collectButton.setupWithStates(assets.mainFont, assets.startButtonRegion, assets.disabledButtonRegion);
        collectButton.setBaseScale(1f);
        collectButton.setLabelScale(0.7f);
        collectButton.setLabelPosition(0, 5);
        // Places the button's right edge 10 px inside the list's right edge, at 65 + 670 = 735.
        collectButton.setPosition(735 - collectButton.getWidth() - 10, 12);

        // Copies the button's bounds and scale around a centered origin, so the overlay covers
        // exactly the area the button takes.
        collectOverlay.setBounds(collectButton.getX(), collectButton.getY(), collectButton.getWidth(), collectButton.getHeight());
        collectOverlay.setOrigin(collectOverlay.getWidth() / 2, collectOverlay.getHeight() / 2);
        collectOverlay.setScale(collectButton.getBaseScale());
    }

    /**
     * Orders quests by ascending getOrder, using explicit < and > comparisons so extreme values
     * cannot overflow the way subtraction could. A single shared instance is built once in the
     * static initializer.
     */
    private static class QuestPriorityComparator implements Comparator<QuestConfig> {
        private static QuestPriorityComparator instance;
        static {
            instance = new QuestPriorityComparator();
        }

        @Override
        public int compare(QuestConfig q1, QuestConfig q2) {
            int p1 = q1.getOrder();
            int p2 = q2.getOrder();
            if (p1 < p2) {
                return -1;
            } else if (p1 > p2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Row for one FractalProgressQuest. On the progress tab it shows a rotating arrow and a level
     * label; on the claim tab it shows a speed-up button instead. The borrowed RewardRow is kept
     * at child index 0, so it is drawn beneath the buttons.
     */
    static class FractalQuestRow extends ScalableGroup implements RowCallback {

        FractalProgressQuest quest;
        boolean progressTab;
        QuestScreen owner;
        private CastleAssets assets;
        private RewardRow rewardRow;
        private FadingImage qualityIcon;
        Runnable hideTask;
        Runnable resetTask;
        private LabeledButton speedUpButton;
        LabelButton claimButton;
        private FadingImage rotateIcon;
        LoadingSpinner spinner;
        private TextLabel statusLabel;

        public FractalQuestRow() {
            // The group itself ignores touches, but its buttons and the reward row's background
            // still receive them.
            setTouchable(Touchable.childrenOnly);

            qualityIcon = new FadingImage();
            addActor(qualityIcon);

            hideTask = new QuestDialogCloseTask(this);
            resetTask = new ResetStateTask(this);

            speedUpButton = new LabeledButton();
            addActor(speedUpButton);
            speedUpButton.setClickListener(new PositionClickListener2(this));

            claimButton = new LabelButton();
            addActor(claimButton);
            claimButton.setClickListener(new QuestRewardClickListener(this));

            rotateIcon = new FadingImage();
            addActor(rotateIcon);
            spinner = new LoadingSpinner();
            addActor(spinner);

            statusLabel = new TextLabel();
            addActor(statusLabel);
        }

        /**
         * Positions every control relative to the reward row's top, so controls stay in the header
         * band when the row expands, then takes the reward row's size. Assuming the reward row
         * sits at y 0, a collapsed 74-high row puts the buttons at y 11 and the spinner at 9, and
         * an expanded 150-high row puts the buttons at 87.
         */
        private void layoutFractal() {
            float rt = rewardRow.getTop();
            claimButton.setY(rt - 63);
            rotateIcon.setY(rt - 63);
            speedUpButton.setY(rt - 63);
            qualityIcon.setY(rt - 63);
            spinner.setY(rt - 65);
            statusLabel.setY(rt - 45);
            setSize(rewardRow.getWidth(), rewardRow.getHeight());
        }

        private void disableTouch() {
            claimButton.setTouchable(Touchable.disabled);
            speedUpButton.setTouchable(Touchable.disabled);
        }

        private void enableTouch() {
            claimButton.setTouchable(Touchable.enabled);
            speedUpButton.setTouchable(Touchable.enabled);
        }

        /**
         * Same as disableTouch, but also shows the spinner, marking the row whose request is in
         * flight.
         */
        private void lockTouch() {
            claimButton.setTouchable(Touchable.disabled);
            speedUpButton.setTouchable(Touchable.disabled);
            spinner.show();
        }

        /**
         * Freeing through Pools calls RewardRow.reset, which clears its callback. Afterwards
         * rewardRow is null, so this row must be rebound before any layout runs.
         */
        public void releaseRow() {
            removeActor(rewardRow);
            Pools.free(rewardRow);
            rewardRow = null;
        }

        /**
         * Only qualities 1 to 4 change the icon; any other value keeps whatever region the row
         * showed before.
         */
        private void setQualityIcon(int quality) {
            switch (quality) {
                case 1:
                    qualityIcon.setRegion(assets.quality1Icon);
                    break;
                case 2:
                    qualityIcon.setRegion(assets.quality2Icon);
                    break;
                case 3:
                    qualityIcon.setRegion(assets.quality3Icon);
                    break;
                case 4:
                    qualityIcon.setRegion(assets.quality4Icon);
                    break;
            }
            qualityIcon.setX(10);
        }

        /**
         * Called from RewardRow.expand after the reward row has grown; re-lays the row and, on the
         * progress tab only, turns the arrow -90 degrees over 0.1 s.
         */
        @Override
        public void playRotate() {
            layoutFractal();
            if (progressTab) {
                rotateIcon.addAction(Actions.rotateBy(-90, 0.1f, Interpolation.pow2Out));
            }
        }

        /**
         * Touch rules on the progress tab: the fractal flag disables everything; otherwise, while
         * timeUnlocked is set, only the row matching fractalQuestId is locked and the rest are
         * disabled; with neither flag set, all buttons are enabled. The claim tab follows the same
         * pattern with bonusUnlocked and timeQuestId. The reward row's callback must be set before
         * collapse(true), which calls back into this row.
         */
        public void bindQuest(QuestScreen owner, FractalProgressQuest quest, boolean progressTab, RewardRow rewardRow) {
            this.owner = owner;
            this.quest = quest;
            this.progressTab = progressTab;
            spinner.hide();
            if (progressTab) {
                removeActor(speedUpButton);
                // Checks membership by identity, so the arrow is re-added only when a previous
                // claim-tab binding removed it.
                if (!getChildren().contains(rotateIcon, true)) {
                    addActor(rotateIcon);
                }
                if (QuestManager.fractalUnlocked) {
                    disableTouch();
                } else {
                    if (QuestManager.timeUnlocked) {
                        if (QuestManager.fractalQuestId == quest.positionId.intValue()) {
                            lockTouch();
                        } else {
                            disableTouch();
                        }
                    } else {
                        enableTouch();
                    }
                }
                statusLabel.setVisible(true);
                int grade = QuestManager.getQuest(quest.id.intValue()).getLevel();
                statusLabel.setText(Messages.formatMessage(2581, grade));
            } else {
                if (!getChildren().contains(speedUpButton, true)) {
                    // Inserts the speed-up button just before the spinner, so the spinner is drawn
                    // on top of it.
                    addActorBefore(spinner, speedUpButton);
                }
                removeActor(rotateIcon);
                if (QuestManager.fractalUnlocked) {
                    disableTouch();
                } else {
                    if (QuestManager.bonusUnlocked) {
                        if (QuestManager.timeQuestId == quest.positionId.intValue()) {
                            lockTouch();
                        } else {
                            disableTouch();
                        }
                    } else {
                        enableTouch();
                    }
                }
                statusLabel.setVisible(false);
            }

            setQualityIcon(quest.quality.intValue());

            this.rewardRow = rewardRow;
            addActorAt(0, this.rewardRow);
            this.rewardRow.applySkin(assets);
            this.rewardRow.showWaiting();
            this.rewardRow.setCallback(this);
            this.rewardRow.setRewards(quest.rewards);
            this.rewardRow.setProgressText(QuestManager.getQuest(quest.id.intValue()).getCount(), quest.count.intValue(), quest.target.intValue());
            this.rewardRow.collapse(true);

            // A finished quest shows only the claim button; an unfinished one shows the arrow and
            // the speed-up button, and on the progress tab the speed-up button has been removed,
            // so only the arrow appears there.
            if (quest.count.intValue() >= quest.target.intValue()) {
                claimButton.setVisible(true);
                rotateIcon.setVisible(false);
                speedUpButton.setVisible(false);
            } else {
                claimButton.setVisible(false);
                rotateIcon.setVisible(true);
                speedUpButton.setVisible(true);
            }
            claimButton.setLabelText(Messages.getMessage(1440));
            speedUpButton.setTexts(Messages.getMessage(1442), TextFormatter.formatInt(10));
        }

        /**
         * Runs once when the pool creates the row. The claim button is right-aligned 10 px inside
         * the 660 row width; the arrow is centered over it; the speed-up button shares its x; the
         * spinner sits 40 px in. The status label is as wide as 660 - claim width - 30, which
         * leaves a 20 px gap before the claim button.
         */
        private void applySkin(CastleAssets assets) {
            this.assets = assets;

            claimButton.setupWithStates(assets.mainFont, assets.claimButtonRegion, assets.disabledButtonRegion);
            claimButton.setBaseScale(1f);
            claimButton.setLabelScale(0.7f);
            claimButton.setLabelPosition(0, 5);
            claimButton.setX(660 - claimButton.getWidth() - 10);

            rotateIcon.setRegion(assets.arrowIcon);
            rotateIcon.centerOrigin();
            rotateIcon.setX(claimButton.getX() + claimButton.getWidth() / 2 - rotateIcon.getWidth() / 2);

            speedUpButton.setupRegions(assets.mainFont, assets.speedUpButtonRegion, assets.disabledButtonRegion, assets.diamondIcon);
            speedUpButton.setFontScales(0.6f, 0.6f);
            speedUpButton.setLabelPosition(22, 17);
            speedUpButton.setSubPosition(22, -4);
            speedUpButton.setOverlayPosition(22, 10);
            speedUpButton.setX(claimButton.getX());

            spinner.setRegions(assets.spinnerRegion, assets.spinnerBackRegion);
            spinner.setSpinScale(0.5f);
            spinner.setX(claimButton.getX() + 40);

            statusLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_LEAF_GREEN));
            statusLabel.setFontScale(0.6f);
            statusLabel.setAlignment(Align.right);
            statusLabel.setBounds(0, 0, 660 - claimButton.getWidth() - 30, 20);
        }

        /**
         * The flag is the value passed to RewardRow.collapse. When it is true (as in bindQuest),
         * the arrow snaps back to 0 degrees; when it is false, the arrow animates +90, undoing the
         * -90 from playRotate.
         */
        @Override
        public void onRowCollapsed(boolean collapsed) {
            layoutFractal();
            if (progressTab) {
                if (!collapsed) {
                    rotateIcon.addAction(Actions.rotateBy(90, 0.1f, Interpolation.pow2Out));
                } else {
                    rotateIcon.setRotation(0);
                }
            }
        }

        /**
         * Forwards a height change of the reward row to the screen so the rows above shift; owner
         * is null until the first bindQuest.
         */
        @Override
        public void onRowAct(float delta) {
            if (owner != null) {
                owner.shiftRowsBelow(this, delta);
            }
        }
    }

    /**
     * Row for one TimeProgressQuest. state is 1 while not started (countdown and speed-up shown),
     * 2 while running (bar and remaining time shown) and 3 once finished (claim shown); before the
     * first bind it is 0, and act does nothing.
     */
    static class TimedQuestRow extends ScalableGroup implements RowCallback {
        TimeProgressQuest quest;
        private CastleAssets assets;
        QuestScreen owner;
        private RewardRow rewardRow;
        private int state;
        private FadingImage qualityIcon;
        private FadeSprite progressBar;
        private TextLabel timeLabel;
        LabelButton claimButton;
        Runnable cleanupTask;
        private LabeledButton speedUpButton;
        private LabelButton2 countdownButton;
        LoadingSpinner spinner;
        /**
         * Largest elapsed value shown so far, kept so the bar and label never move backward if the
         * synced clock steps back.
         */
        private long lastElapsed = -1;

        public TimedQuestRow() {
            setTouchable(Touchable.childrenOnly);

            qualityIcon = new FadingImage();
            addActor(qualityIcon);

            progressBar = new FadeSprite();
            addActor(progressBar);
            timeLabel = new TextLabel();
            addActor(timeLabel);

            claimButton = new LabelButton();
            addActor(claimButton);
            claimButton.setClickListener(new QuestClaimListener(this));

            cleanupTask = new CleanupTask(this);

            speedUpButton = new LabeledButton();
            addActor(speedUpButton);
            speedUpButton.setClickListener(new DiamondPurchaseListener(this));

            countdownButton = new LabelButton2();
            addActor(countdownButton);
            countdownButton.setClickListener(new ItemClickListener5(this));

            spinner = new LoadingSpinner();
            addActor(spinner);
        }

        /**
         * Same header-band layout as the fractal row, with the bar 52 and the time label 48 below
         * the reward row's top.
         */
        private void layoutTimed() {
            float rt = rewardRow.getTop();
            qualityIcon.setY(rt - 63);
            countdownButton.setY(rt - 63);
            progressBar.setY(rt - 52);
            timeLabel.setY(rt - 48);
            claimButton.setY(rt - 63);
            speedUpButton.setY(rt - 63);
            spinner.setY(rt - 65);
            setSize(rewardRow.getWidth(), rewardRow.getHeight());
        }

        private void hideRewardsInfo() {
            showFinishedState(false);
        }

        private void disableTouch() {
            claimButton.setTouchable(Touchable.disabled);
            countdownButton.setTouchable(Touchable.disabled);
            speedUpButton.setTouchable(Touchable.disabled);
        }

        private void enableTouch() {
            claimButton.setTouchable(Touchable.enabled);
            countdownButton.setTouchable(Touchable.enabled);
            speedUpButton.setTouchable(Touchable.enabled);
        }

        private void lockTouch() {
            claimButton.setTouchable(Touchable.disabled);
            countdownButton.setTouchable(Touchable.disabled);
            speedUpButton.setTouchable(Touchable.disabled);
            spinner.show();
        }

        /**
         * Switches to the finished display. While QuestManager.rewardsPending is set, the sibling
         * rows keep their current touch state; otherwise the screen re-enables all timed rows.
         */
        private void checkFinished() {
            hideRewardsInfo();
            if (QuestManager.rewardsPending) {
                return;
            }
            if (owner != null) {
                owner.refreshTimedRows();
            }
        }

        /**
         * Only the running state updates each frame. With the VIP title enabled, the row finishes
         * at once. Example: total 600000 ms and elapsed 150000 ms show 450 s and a 0.25 bar; if
         * the clock then reads 149000, elapsed stays at 150000. After checkFinished, the state
         * becomes 3 and updates stop.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            if (state == 2) {
                if (VipTitleCache.isCurrentTitleEnabled()) {
                    checkFinished();
                    return;
                }
                long elapsed = GameSync.getSyncedTime() - quest.startTime;
                long total = quest.totalTime;
                if (elapsed >= total) {
                    checkFinished();
                } else {
                    // 경과 시간이 뒤로 가지 않도록 한다.
                    if (lastElapsed >= elapsed) {
                        elapsed = lastElapsed;
                    } else {
                        lastElapsed = elapsed;
                    }
                    timeLabel.setText(TextFormatter.formatSeconds((total - elapsed) / 1000));
                    float ratio = elapsed * 1.0f / total;
                    progressBar.setProgress(ratio);
                }
            }
        }

        public void releaseRow() {
            removeActor(rewardRow);
            Pools.free(rewardRow);
            rewardRow = null;
        }

        /**
         * Seeds lastElapsed with the starting value, so the monotonic check in act compares
         * against the time shown at bind.
         */
        private void showActiveProgress(long elapsed, long total) {
            state = 2;
            lastElapsed = elapsed;
            countdownButton.setVisible(false);
            speedUpButton.setVisible(false);
            claimButton.setVisible(false);
            timeLabel.setVisible(true);
            timeLabel.setText(TextFormatter.formatSeconds((total - elapsed) / 1000));
            progressBar.setVisible(true);
            progressBar.setProgress(elapsed * 1.0f / total);
        }

        @Override
        public void playRotate() {
            layoutTimed();
        }

        /**
         * Touch rules: the fractal flag disables everything; while rewards are pending, only the
         * row matching bonusQuestId is locked; otherwise an index of -1 enables all buttons and
         * any other index enables only the claim button. Display: the VIP title shows the finished
         * state with its reward text; a started quest shows finished or running depending on
         * elapsed time; an unstarted one shows its full duration.
         */
        public void bindQuest(QuestScreen owner, TimeProgressQuest quest, RewardRow rewardRow, int questId) {
            this.owner = owner;
            this.quest = quest;

            spinner.hide();
            if (QuestManager.fractalUnlocked) {
                disableTouch();
            } else {
                if (QuestManager.rewardsPending) {
                    if (QuestManager.bonusQuestId == quest.positionId.intValue()) {
                        lockTouch();
                    } else {
                        disableTouch();
                    }
                } else {
                    if (questId == -1) {
                        enableTouch();
                    } else if (questId == quest.positionId.intValue()) {
                        speedUpButton.setTouchable(Touchable.disabled);
                        claimButton.setTouchable(Touchable.enabled);
                        countdownButton.setTouchable(Touchable.disabled);
                    } else {
                        speedUpButton.setTouchable(Touchable.disabled);
                        claimButton.setTouchable(Touchable.enabled);
                        countdownButton.setTouchable(Touchable.disabled);
                    }
                }
            }

            if (VipTitleCache.isCurrentTitleEnabled()) {
                showFinishedState(true);
            } else {
                if (quest.started) {
                    long elapsed = GameSync.getSyncedTime() - quest.startTime;
                    long total = quest.totalTime;
                    if (elapsed >= total) {
                        hideRewardsInfo();
                    } else {
                        showActiveProgress(elapsed, total);
                    }
                } else {
                    showRunningState(quest.totalTime.longValue());
                }
            }

            // setQualityIcon reads assets, so applySkin must have run first; the pool does this
            // when it creates the row.
            setQualityIcon(quest.quality.intValue());

            this.rewardRow = rewardRow;
            addActorAt(0, this.rewardRow);
            this.rewardRow.applySkin(assets);
            this.rewardRow.showWaiting();
            this.rewardRow.setCallback(this);
            this.rewardRow.setRewards(quest.rewards);
            this.rewardRow.setFinishedText(quest.quality.intValue());
            this.rewardRow.collapse(true);

            countdownButton.setPrimaryText(Messages.getMessage(1441));
            speedUpButton.setTexts(Messages.getMessage(1442), TextFormatter.formatInt(10));
        }

        /**
         * Hides the timer widgets and shows the claim button; the flag only picks which message
         * the button shows.
         */
        private void showFinishedState(boolean hasReward) {
            state = 3;
            countdownButton.setVisible(false);
            speedUpButton.setVisible(false);
            timeLabel.setVisible(false);
            progressBar.setVisible(false);
            if (hasReward) {
                claimButton.setLabelText(Messages.getMessage(2430));
            } else {
                claimButton.setLabelText(Messages.getMessage(1440));
            }
            claimButton.setVisible(true);
        }

        private void setQualityIcon(int quality) {
            switch (quality) {
                case 1:
                    qualityIcon.setRegion(assets.quality1Icon);
                    break;
                case 2:
                    qualityIcon.setRegion(assets.quality2Icon);
                    break;
                case 3:
                    qualityIcon.setRegion(assets.quality3Icon);
                    break;
                case 4:
                    qualityIcon.setRegion(assets.quality4Icon);
                    break;
            }
            qualityIcon.setX(10);
        }

        /**
         * State 1: the countdown button shows the quest's total duration in whole seconds, for
         * example 3600000 ms as 3600 s, next to the speed-up button.
         */
        private void showRunningState(long total) {
            state = 1;
            claimButton.setVisible(false);
            timeLabel.setVisible(false);
            progressBar.setVisible(false);
            speedUpButton.setVisible(true);
            countdownButton.setVisible(true);
            countdownButton.setSecondaryText(TextFormatter.formatSeconds(total / 1000));
        }

        /**
         * The claim button is right-aligned at 660 - width - 10; the speed-up button sits 20 px to
         * its left; the countdown shares the claim x; the bar is right-aligned 10 px inside the
         * row with the time label over it; the spinner sits 40 px into the countdown button.
         */
        private void applySkin(CastleAssets assets) {
            this.assets = assets;

            claimButton.setupWithStates(assets.mainFont, assets.claimButtonRegion, assets.disabledButtonRegion);
            claimButton.setBaseScale(1f);
            claimButton.setLabelScale(0.7f);
            claimButton.setLabelPosition(0, 5);
            claimButton.setX(660 - claimButton.getWidth() - 10);

            speedUpButton.setupRegions(assets.mainFont, assets.speedUpButtonRegion, assets.disabledButtonRegion, assets.diamondIcon);
            speedUpButton.setFontScales(0.6f, 0.6f);
            speedUpButton.setLabelPosition(22, 17);
            speedUpButton.setSubPosition(22, -4);
            speedUpButton.setOverlayPosition(22, 10);
            speedUpButton.setX(claimButton.getX() - speedUpButton.getWidth() - 20);

            countdownButton.setEnabledAndDisabledRegions(assets.mainFont, assets.startButtonRegion, assets.disabledButtonRegion);
            countdownButton.setFontScales(0.6f, 0.6f);
            countdownButton.setPrimaryPosition(0, 15);
            countdownButton.setSecondaryPosition(0, -5);
            countdownButton.setX(claimButton.getX());

            progressBar.setRegions(assets.progressBarBack, assets.timeBarFill);
            progressBar.setX(660 - progressBar.getWidth() - 10);
            timeLabel.setStyle(new Label.LabelStyle(assets.mainFont, Color.WHITE));
            timeLabel.setFontScale(0.5f);
            timeLabel.setAlignment(Align.center);
            timeLabel.setBounds(progressBar.getX(), 0, progressBar.getWidth(), progressBar.getHeight());

            spinner.setRegions(assets.spinnerRegion, assets.spinnerBackRegion);
            spinner.setSpinScale(0.5f);
            spinner.setX(countdownButton.getX() + 40);
        }

        @Override
        public void onRowCollapsed(boolean collapsed) {
            layoutTimed();
        }

        @Override
        public void onRowAct(float delta) {
            if (owner != null) {
                owner.shiftRowsBelow(this, delta);
            }
        }
    }

    /**
     * Achievement row bound to a QuestConfig rather than a progress message; it shows either an
     * arrow icon or a claim button.
     */
    static class UnfinishedQuestRow extends ScalableGroup implements RowCallback {
        QuestConfig quest;
        QuestScreen owner;
        private CastleAssets assets;
        private RewardRow rewardRow;
        private FadingImage statusIcon;
        LabelButton claimButton;

        public UnfinishedQuestRow() {
            setTouchable(Touchable.childrenOnly);

            statusIcon = new FadingImage();
            addActor(statusIcon);

            claimButton = new LabelButton();
            addActor(claimButton);
            claimButton.setClickListener(new ClaimRewardClickListener(this));
        }

        private void layoutUnfinished() {
            float rt = rewardRow.getTop();
            claimButton.setY(rt - 63);
            statusIcon.setY(rt - 63);
            setSize(rewardRow.getWidth(), rewardRow.getHeight());
        }

        /**
         * Unlike the fractal row, this always turns the arrow on expand, since achievement rows
         * have no tab flag.
         */
        @Override
        public void playRotate() {
            layoutUnfinished();
            statusIcon.addAction(Actions.rotateBy(-90, 0.1f, Interpolation.pow2Out));
        }

        public void releaseRow() {
            removeActor(rewardRow);
            Pools.free(rewardRow);
            rewardRow = null;
        }

        /**
         * The quest type's value is passed to setStatusText as its status selector, and the icon
         * or claim button is chosen by comparing progress with the goal; claimable entries arrive
         * with the goal itself as progress.
         */
        public void bindQuest(QuestScreen owner, QuestConfig _quest, long progress, RewardRow _rewardRow) {
            this.owner = owner;
            this.quest = _quest;

            this.rewardRow = _rewardRow;
            addActorAt(0, this.rewardRow);
            this.rewardRow.applySkin(assets);
            this.rewardRow.showWaiting();
            this.rewardRow.setCallback(this);
            this.rewardRow.setQuestRewards(quest);
            this.rewardRow.setStatusText(_quest.getId(), _quest.getType().getValue(), progress, _quest.getGoal());
            this.rewardRow.collapse(true);
            if (progress >= _quest.getGoal()) {
                statusIcon.setVisible(false);
                claimButton.setVisible(true);
            } else {
                statusIcon.setVisible(true);
                claimButton.setVisible(false);
            }
            claimButton.setLabelText(Messages.getMessage(1440));
        }

        private void applySkin(CastleAssets assets) {
            this.assets = assets;

            // Set up from one region only, unlike the other rows' claim buttons, which also get a
            // disabled region.
            claimButton.setupLabelAndImage(assets.mainFont, assets.claimButtonRegion);
            claimButton.setBaseScale(1f);
            claimButton.setLabelScale(0.7f);
            claimButton.setLabelPosition(0, 5);
            claimButton.setX(660 - claimButton.getWidth() - 10);

            statusIcon.setRegion(assets.arrowIcon);
            statusIcon.centerOrigin();
            statusIcon.setX(claimButton.getX() + claimButton.getWidth() / 2 - statusIcon.getWidth() / 2);
        }

        /**
         * A true flag snaps the arrow back to 0 degrees; a false flag animates it +90.
         */
        @Override
        public void onRowCollapsed(boolean collapsed) {
            layoutUnfinished();
            if (!collapsed) {
                statusIcon.addAction(Actions.rotateBy(90, 0.1f, Interpolation.pow2Out));
            } else {
                statusIcon.setRotation(0);
            }
        }

        @Override
        public void onRowAct(float delta) {
            if (owner != null) {
                owner.shiftRowsBelow(this, delta);
            }
        }
    }

    /**
     * Contract between a RewardRow and the row hosting it: playRotate runs after expand,
     * onRowCollapsed after collapse, and the hosts' onRowAct implementations forward height
     * changes to shiftRowsBelow.
     */
    interface RowCallback {

        void playRotate();
        void onRowCollapsed(boolean collapsed);
        void onRowAct(float delta);

    }

    /**
     * Pooled expandable panel with a title, a progress line and up to seven reward slots.
     * Collapsed it is 660 by 74; expanded it is 660 by 150, or 200 when more than five rewards
     * need a second line.
     */
    public static class RewardRow extends ScalableGroup implements Pool.Poolable {
        RowCallback callback;
        int rewardCount = 0;
        boolean expanded = false;
        private CastleAssets assets;
        /**
         * Styles are built only on the first applySkin; later calls only refresh the assets
         * reference used for icon lookup, so a recycled instance keeps its first styling.
         */
        private boolean skinApplied = false;
        private FadePatchActor background;
        private TextLabel primaryLabel;
        private TextLabel captionLabel;
        private TextLabel valueLabel;
        private FadingImage divider;
        private TextLabel waitingLabel;
        private FadingImage[] rewardIcons = new FadingImage[7];
        private TextLabel[] rewardLabels = new TextLabel[7];
        /**
         * Selects the label layout: finished rows center the title 45 px below the top with no
         * caption or value, while unfinished rows put the title 32 px down and the caption and
         * value 58 px down.
         */
        private boolean finished;

        private RewardRow() {
            setTouchable(Touchable.childrenOnly);

            background = new FadePatchActor();
            // The background is the only directly touchable part, and it carries the toggle
            // listener; the group itself passes touches only to children.
            background.setTouchable(Touchable.enabled);
            background.addListener(new SlideToggleListener(this));
            addActor(background);
            primaryLabel = new TextLabel();
            addActor(primaryLabel);
            captionLabel = new TextLabel();
            addActor(captionLabel);
            valueLabel = new TextLabel();
            addActor(valueLabel);
            divider = new FadingImage();
            addActor(divider);
            waitingLabel = new TextLabel();
            addActor(waitingLabel);
            int i = 0, len = rewardIcons.length;
            for (; i < len; i++) {
                rewardIcons[i] = new FadingImage();
                addActor(rewardIcons[i]);
            }
            i = 0;
            for (len = rewardLabels.length; i < len; i++) {
                rewardLabels[i] = new TextLabel();
                addActor(rewardLabels[i]);
            }
        }

        // 보상이 5개를 넘으면 두 줄로, 아니면 한 줄로 가운데 정렬한다.
        private void layoutRewards() {
            // One-line case: the span is the last icon width + 10 + last label width + (n - 1) ×
            // 110, centered on 330 and then shifted 4 px left. With 3 rewards, 40 px icons and a
            // 30 px last label, the span is 300, so startX = 176 and the slots are at 176, 286 and
            // 396. In the two-line case, all slots are first placed at y 80 and then slots from
            // index 5 onward are moved to y 35.
            if (rewardCount <= 0) {
                return;
            }
            float startX;
            int i = 0;
            if (rewardCount > 5) {
                startX = 330 - (rewardIcons[4].getWidth() + 10 + rewardLabels[4].getTextBounds().width + 100 * 4 + 10 * 4) / 2;
                startX -= 4;
                for (; i < rewardCount; i++) {
                    rewardIcons[i].setPosition(startX, 80 - rewardIcons[i].getHeight() / 2);
                    rewardLabels[i].setPosition(startX + rewardIcons[i].getWidth() + 10, 80 - rewardLabels[i].getTextBounds().height / 2);
                    startX += 110;
                }
                startX = 330 - (rewardIcons[rewardCount - 1].getWidth() + 10 + rewardLabels[rewardCount - 1].getTextBounds().width + (rewardCount - 5 - 1) * 100 + (rewardCount - 5 - 1) * 10) / 2;
                startX -= 4;
                for (i = 5; i < rewardCount; i++) {
                    rewardIcons[i].setPosition(startX, 35 - rewardIcons[i].getHeight() / 2);
                    rewardLabels[i].setPosition(startX + rewardIcons[i].getWidth() + 10, 35 - rewardLabels[i].getTextBounds().height / 2);
                    startX += 110;
                }
                return;
            }
            startX = 330 - (rewardIcons[rewardCount - 1].getWidth() + 10 + rewardLabels[rewardCount - 1].getTextBounds().width + (rewardCount - 1) * 100 + (rewardCount - 1) * 10) / 2;
            startX -= 4;
            for (; i < rewardCount; i++) {
                rewardIcons[i].setPosition(startX, 35 - rewardIcons[i].getHeight() / 2);
                rewardLabels[i].setPosition(startX + rewardIcons[i].getWidth() + 10, 35 - rewardLabels[i].getTextBounds().height / 2);
                startX += 110;
            }
        }

        /**
         * Only sets the text; expand and collapse control its visibility.
         */
        public void showWaiting() {
            waitingLabel.setText(Messages.getMessage(1443));
        }

        /**
         * Shows the first rewardCount slots, resizes the row, repositions the labels from the new
         * top, lays out the rewards, and then notifies the host, which needs setCallback to have
         * run. Example at height 150: the unfinished title at 118, caption and value at 92, the
         * divider at 78 and the waiting label at 60.
         */
        public void expand() {
            expanded = true;
            int i = 0, len = rewardIcons.length;
            for (; i < len; i++) {
                if (i < rewardCount) {
                    rewardIcons[i].setVisible(true);
                    rewardLabels[i].setVisible(true);
                } else {
                    rewardIcons[i].setVisible(false);
                    rewardLabels[i].setVisible(false);
                }
            }
            if (rewardCount <= 5) {
                setSize(660, 150);
                background.setSize(660, 150);
            } else {
                setSize(660, 200);
                background.setSize(660, 200);
            }
            float top = background.getTop();
            if (finished) {
                primaryLabel.setY(top - 45);
            } else {
                primaryLabel.setY(top - 32);
                captionLabel.setY(top - 58);
                valueLabel.setY(top - 58);
            }
            divider.setVisible(true);
            divider.setY(top - 72);
            waitingLabel.setVisible(true);
            waitingLabel.setY(top - 90);
            layoutRewards();
            callback.playRotate();
        }

        /**
         * Clears only the callback; texts, rewardCount and finished stay until the next binding
         * overwrites them.
         */
        @Override
        public void reset() {
            callback = null;
        }

        public void applySkin(CastleAssets assets) {
            this.assets = assets;
            if (skinApplied) {
                return;
            }
            skinApplied = true;

            background.setPatch(assets.questRowPatch);
            primaryLabel.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_TANGERINE));
            primaryLabel.setFontScale(0.6f);
            primaryLabel.setAlignment(Align.left);
            primaryLabel.setBounds(60, 0, 100, 20);
            captionLabel.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_TANGERINE));
            captionLabel.setFontScale(0.5f);
            captionLabel.setAlignment(Align.left);
            captionLabel.setBounds(60, 0, 100, 20);
            valueLabel.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_TANGERINE));
            valueLabel.setFontScale(0.5f);
            valueLabel.setAlignment(Align.left);
            valueLabel.setBounds(0, 0, 60, 20);
            divider.setRegion(assets.dividerRegion);
            divider.setWidth(640);
            divider.setX(10);
            waitingLabel.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_LEAF_GREEN));
            waitingLabel.setFontScale(0.5f);
            waitingLabel.setAlignment(Align.center);
            waitingLabel.setBounds(0, 0, 660, 20);

            Label.LabelStyle labelStyle = new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_LEAF_GREEN);
            for (TextLabel textLabel : rewardLabels) {
                textLabel.setStyle(labelStyle);
                textLabel.setFontScale(0.5f);
                textLabel.setSize(80, 24);
                textLabel.setAlignment(Align.left);
            }
        }

        /**
         * Hides every reward slot, the divider and the waiting label, then shrinks to 74, which
         * puts the title at y 42, or 29 when finished, and the caption at 16. The flag is passed
         * straight through to the host's onRowCollapsed.
         */
        public void collapse(boolean playAnimation) {
            expanded = false;
            waitingLabel.setVisible(false);
            for (FadingImage icon : rewardIcons) {
                icon.setVisible(false);
            }
            for (TextLabel label : rewardLabels) {
                label.setVisible(false);
            }
            setSize(660, 74);
            background.setSize(660, 74);
            float top = background.getTop();
            if (finished) {
                primaryLabel.setY(top - 45);
            } else {
                primaryLabel.setY(top - 32);
                captionLabel.setY(top - 58);
                valueLabel.setY(top - 58);
            }
            divider.setVisible(false);
            callback.onRowCollapsed(playAnimation);
        }

        /**
         * Marks the row finished and titles it with the quality's quest type name, clearing the
         * progress line.
         */
        public void setFinishedText(int quality) {
            finished = true;
            primaryLabel.setText(QuestManager.getQuestTypeName(quality));
            captionLabel.setText("");
            valueLabel.setText("");
        }

        public void setCallback(RowCallback callback) {
            this.callback = callback;
        }

        /**
         * The list must hold at most seven entries, the size of the icon and label arrays; each
         * reward gets its type's icon and its amount as text.
         */
        public void setRewards(List<QuestReward> rewards) {
            rewardCount = rewards.size();
            int i = 0;
            for (; i < rewardCount; i++) {
                QuestReward r = rewards.get(i);
                rewardIcons[i].setRegion(iconFor(r.type));
                rewardLabels[i].setText(TextFormatter.formatLong(r.amount));
            }
        }

        /**
         * Checks six config fields in a fixed order, and each positive field takes the next free
         * slot, so this fills at most six slots and stays on one line. Example: reward 0, tier 5,
         * amount 0, points 3 fill two slots, the wood icon with 5 and then the iron icon with 3.
         */
        public void setQuestRewards(QuestConfig quest) {
            rewardCount = 0;
            if (quest.getReward() > 0) {
                rewardIcons[rewardCount].setRegion(iconFor(QuestReward.QuestRewardType.Food));
                rewardLabels[rewardCount].setText(TextFormatter.formatInt(quest.getReward()));
                rewardCount++;
            }
            if (quest.getTier() > 0) {
                rewardIcons[rewardCount].setRegion(iconFor(QuestReward.QuestRewardType.Wood));
                rewardLabels[rewardCount].setText(TextFormatter.formatInt(quest.getTier()));
                rewardCount++;
            }
            if (quest.getAmount() > 0) {
                rewardIcons[rewardCount].setRegion(iconFor(QuestReward.QuestRewardType.Stone));
                rewardLabels[rewardCount].setText(TextFormatter.formatInt(quest.getAmount()));
                rewardCount++;
            }
            if (quest.getPoints() > 0) {
                rewardIcons[rewardCount].setRegion(iconFor(QuestReward.QuestRewardType.Iron));
                rewardLabels[rewardCount].setText(TextFormatter.formatInt(quest.getPoints()));
                rewardCount++;
            }
            if (quest.getExtra() > 0) {
                rewardIcons[rewardCount].setRegion(iconFor(QuestReward.QuestRewardType.Gold));
                rewardLabels[rewardCount].setText(TextFormatter.formatInt(quest.getExtra()));
                rewardCount++;
            }
            if (quest.getLimit() > 0) {
                rewardIcons[rewardCount].setRegion(iconFor(QuestReward.QuestRewardType.exp));
                rewardLabels[rewardCount].setText(TextFormatter.formatInt(quest.getLimit()));
                rewardCount++;
            }
        }

        /**
         * When the count reaches the target, only the title remains; otherwise the caption is
         * followed by a green ratio placed 4 px after the caption's text width.
         */
        public void setProgressText(int type, long count, int target) {
            if (count >= target) {
                finished = true;
                primaryLabel.setText(QuestManager.getQuestCountText(type, target));
                captionLabel.setText("");
                valueLabel.setText("");
            } else {
                finished = false;
                primaryLabel.setText(QuestManager.getQuestCountText(type, target));
                captionLabel.setText(Messages.getMessage(1265));
                valueLabel.setText(TextFormatter.formatRatio(count, target));
                valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                valueLabel.setX(captionLabel.getX() + captionLabel.getTextBounds().width + 4);
            }
        }

        /**
         * Status 1 and 3 always show a finished title; status 2 depends on count against target,
         * like setProgressText. With any other status, the labels and the finished flag keep
         * whatever a previous binding left.
         */
        public void setStatusText(int type, int status, long count, int target) {
            if (status == 1) {
                finished = true;
                primaryLabel.setText(QuestManager.getCountText(type, target));
                captionLabel.setText("");
                valueLabel.setText("");
            } else if (status == 2) {
                if (count >= target) {
                    finished = true;
                    primaryLabel.setText(QuestManager.getCountText(type, target));
                    captionLabel.setText("");
                    valueLabel.setText("");
                } else {
                    finished = false;
                    primaryLabel.setText(QuestManager.getCountText(type, target));
                    captionLabel.setText(Messages.getMessage(1265));
                    valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                    valueLabel.setText(TextFormatter.formatRatio(count, target));
                    valueLabel.setX(captionLabel.getX() + captionLabel.getTextBounds().width + 4);
                }
            } else if (status == 3) {
                finished = true;
                primaryLabel.setText(QuestManager.getTimeQuestTitle(type));
                captionLabel.setText("");
                valueLabel.setText("");
            }
        }

        /**
         * Power shares the experience icon, and any type without its own case falls back to the
         * diamond icon.
         */
        private TextureRegion iconFor(QuestReward.QuestRewardType type) {
            switch (type) {
                case Food:
                    return assets.foodIcon;
                case Wood:
                    return assets.woodIcon;
                case Stone:
                    return assets.stoneIcon;
                case Iron:
                    return assets.ironIcon;
                case Gold:
                    return assets.goldIcon;
                case Diamond:
                    return assets.diamondIcon;
                case exp:
                    return assets.expIcon;
                case power:
                    return assets.expIcon;
                default:
                    return assets.diamondIcon;
            }
        }
    }

}
