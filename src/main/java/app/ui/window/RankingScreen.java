/*
 * Builds a ranking window in which a scroll pane lists a column header and up to 100 reusable rows
 * for either guilds or castles, plus an activity view that either fetches a leaderboard or shows a
 * status countdown and a footer panel. The call order is: applyScreen styles and positions every
 * actor; open starts the show and resets the view; selecting a tab swaps what listContainer holds.
 * Fetched castle and guild lists stay cached in fields until the window closes, so moving between
 * tabs does not fetch them again. Every frame, act refreshes the countdown and timer labels for
 * whichever tab is selected. A close request queues one task, and onClosed runs it after the
 * cached lists are dropped.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.GuildInfo;
import com.syvalia.protobuf.ScoredCastleInfo;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.GuildData;
import app.city.WeekTimer;
import app.castle.assets.CastleAssets;
import app.config.table.SkillInfo;
import game.data.ItemRepository;
import app.i18n.Messages;
import app.map.view.StateNames;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.guild.ui.ArmyInfoPanel;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.FlipSprite;
import app.guild.ui.LoadingSpinner;
import app.guild.ui.ResourceSummaryPanel;
import app.game.api.GameApis;
import app.support.TextFormatter;

import java.util.List;

public class RankingScreen extends BaseWindow {
    /**
     * Built once in bindListeners and stored in pendingAction by requestClose, so it runs from
     * onClosed and not at the moment close is requested.
     */
    private Runnable refreshTask;
    /**
     * Holds at most one queued close task. A non-null value blocks further close requests until
     * runPending clears it.
     */
    Runnable pendingAction;
    Runnable onReturn;

    /**
     * The currently expanded tab, or null right after resetView. selectTab compares against it to
     * decide whether anything changed, and the timer updaters compare against it to decide whether
     * to act.
     */
    CollapsibleBox selectedTab;
    /**
     * Running total of frame deltas used by tick. resetView sets it back to 0.
     */
    private float tickAccumulator;
    Runnable onTick;

    /**
     * Cached castle list. A null value means it is not fetched yet, and showCastleTab then issues
     * a fetch instead of drawing rows.
     */
    List<CastleInfo> castleList;
    List<GuildInfo> guildList;
    private List<ScoredCastleInfo> scoredList;
    /**
     * Status codes that line up with castleList and guildList by index. A list that is shorter
     * than its data list gives status 0 for the rows past its end.
     */
    List<Integer> castleRanks;
    List<Integer> guildRanks;

    /**
     * Fixed pool of rows that is reused on every redraw, so a ranking never shows more than 100
     * entries however long its list is.
     */
    private RankRow[] rows = new RankRow[100];
    /**
     * The scroll pane's only widget. It is cleared and refilled with the header, rows or footer
     * each time a view is shown.
     */
    private ScalableGroup listContainer = new ScalableGroup();
    private ScrollPane scrollPane = new ScrollPane(listContainer);
    private FadePatchActor banner;
    CollapsibleBox castleTab;
    CollapsibleBox powerTab;
    CollapsibleBox guildTab;
    TextLabel rankLabel;
    LoadingSpinner loadingView;
    private ResourceSummaryPanel columnHeader;
    private TextLabel countdownLabel;
    TextLabel guildTimerLabel;
    private TextLabel battleTimerLabel;
    private LabelButton refreshButton;
    private LabelButton sortButton;
    private LabelButton retryButton;
    TextLabel statusLabel;
    private ArmyInfoPanel footerPanel;
    LabelButton joinButton;

    /**
     * Adds the fixed actors to content once. Styling and positions for most of them are applied
     * later in applyScreen, so a new instance has no visible layout until that call.
     */
    public RankingScreen() {
        // Disables horizontal scrolling and keeps vertical scrolling, so the list only scrolls up
        // and down inside its 670 by 290 area.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(65, 70, 670, 290);
        content.addActor(scrollPane);

        banner = new FadePatchActor();
        content.addActor(banner);

        castleTab = new CollapsibleBox();
        castleTab.setCollapsedBounds(337, 370, 126, 42);
        castleTab.setExpandedBounds(337, 370, 126, 42);
        content.addActor(castleTab);

        powerTab = new CollapsibleBox();
        powerTab.setCollapsedBounds(463, 370, 126, 42);
        powerTab.setExpandedBounds(463, 370, 126, 42);
        content.addActor(powerTab);

        guildTab = new CollapsibleBox();
        guildTab.setCollapsedBounds(211, 370, 126, 42);
        guildTab.setExpandedBounds(211, 370, 126, 42);
        content.addActor(guildTab);

        rankLabel = new TextLabel();
        content.addActor(rankLabel);

        loadingView = new LoadingSpinner();
        content.addActor(loadingView);

        joinButton = new LabelButton();
        content.addActor(joinButton);

        // header and rows are added to the list container when a ranking is shown
        columnHeader = new ResourceSummaryPanel();
        // All 100 rows are created up front. The show methods then only rebind their data and add
        // them to listContainer.
        for (int i = 0, n = rows.length; i < n; i++) {
            rows[i] = new RankRow();
        }

        countdownLabel = new TextLabel();
        countdownLabel.setVisible(false);
        content.addActor(countdownLabel);

        guildTimerLabel = new TextLabel();
        content.addActor(guildTimerLabel);

        battleTimerLabel = new TextLabel();
        content.addActor(battleTimerLabel);

        refreshButton = new LabelButton();
        content.addActor(refreshButton);

        sortButton = new LabelButton();
        content.addActor(sortButton);

        retryButton = new LabelButton();
        content.addActor(retryButton);

        statusLabel = new TextLabel();
        content.addActor(statusLabel);

        footerPanel = new ArmyInfoPanel();

        // Listeners are bound last, after every actor they refer to has been created.
        bindListeners();
    }

    /**
     * Attaches one click handler to each tab and button, each built with this window, and creates
     * the runnables held in refreshTask, onReturn and onTick.
     */
    private void bindListeners() {
        refreshTask = new ClearLevelTask(this);

        castleTab.addListener(new ResourceTabClickListener(this));

        powerTab.addListener(new ValidateClickListener(this));

        guildTab.addListener(new RefreshListener(this));

        joinButton.addListener(new TabSwitchClickListener(this));

        onReturn = new OpenRankTask(this);
        refreshButton.addListener(new WindowFieldSwapClickListener3(this));

        onTick = new OpenRankTask2(this);
        sortButton.addListener(new OpenPanelListener(this));

        retryButton.setClickListener(new ActivityRankClickListener(this));
    }

    /** Resets the window state and selects the guild tab. */
    private void resetView() {
        // Clearing selectedTab first makes the later selectTab(guildTab) call always return true,
        // so refreshPanel always runs when the window opens.
        pendingAction = null;
        selectedTab = null;
        tickAccumulator = 0;

        // clear lists by setting them to null
        clearLists();

        // All visible texts are looked up again on every open, from message ids.
        titleLabel.setText(Messages.getMessage(2498));

        joinButton.setLabelText(Messages.getMessage(2829));

        castleTab.setText(Messages.getMessage(2499));

        powerTab.setText(Messages.getMessage(2500));

        guildTab.setText(Messages.getMessage(2827));


        columnHeader.updateTexts();

        refreshButton.setLabelText(Messages.getMessage(2681));

        sortButton.setLabelText(Messages.getMessage(2971));

        retryButton.setLabelText(Messages.getMessage(2498));

        // All three tabs start collapsed. selectTab then expands only the guild tab, and its first
        // content comes from refreshPanel.
        castleTab.collapse();
        powerTab.collapse();
        guildTab.collapse();
        if (selectTab(guildTab)) {
            refreshPanel();
        }
    }


    /**
     * Returns true only when windowEffects reports state 0 or 1.
     */
    final boolean canOpen() {
        int mode = windowEffects.getState();
        return mode == 1 || mode == 0;
    }

    /** Updates the status countdown while the guild tab is selected. */
    private void updateGuildTimer() {
        // Acts only while the guild tab is selected and the status label is shown, which
        // refreshPanel sets up in its status branches.
        if (selectedTab != guildTab) {
            return;
        }
        if (!statusLabel.isVisible()) {
            return;
        }
        // The message depends on which countdown is larger. When the next event is further away
        // than the remaining wave time, message 2828 shows the remaining wave time. Otherwise
        // message 2851 shows the next-event countdown. Either value is divided by 1000 before
        // being formatted as seconds.
        if (GameSync.saleState.getNextEventCountdown() > GameSync.saleState.getRemainingWaveTime()) {
            long n = GameSync.saleState.getRemainingWaveTime() / 1000L;
            statusLabel.setText(Messages.formatMessage(2828, TextFormatter.formatSeconds(n)));

        } else {
            long n = GameSync.saleState.getNextEventCountdown() / 1000L;
            statusLabel.setText(Messages.formatMessage(2851, TextFormatter.formatSeconds(n)));
        }
    }

    /** Updates the countdown label while it is visible. */
    private void updateCountdown() {
        // The countdown runs to the next week. A negative remaining time is clamped to 0, so the
        // label never shows a negative duration.
        if (countdownLabel.isVisible()) {
            long n = WeekTimer.getTimeToNextWeek() / 1000L;
            if (n < 0) {
                n = 0;
            }
            countdownLabel.setText(Messages.formatMessage(2610, TextFormatter.formatSeconds(n)));
        }
    }

    /** Updates the timer labels while the power tab is selected. */
    private void updateBattleTimer() {
        // Acts only while the power tab is selected, so calls from act or showGuildTab leave the
        // labels alone for the other tabs.
        if (selectedTab != powerTab) {
            return;
        }
        // When the next slot start is later than the next slot end, only the battle timer is
        // shown, at y 30, with message 2684 and the end time. Otherwise the guild timer line is
        // shown at y 40 and the battle timer drops to y 20 below it, with message 2680 and the
        // start time.
        if (GameSync.fpsState.timeToNextSlotStart() > GameSync.fpsState.timeToNextSlotEnd()) {
            guildTimerLabel.setVisible(false);
            battleTimerLabel.setVisible(true);

            long sec = GameSync.fpsState.timeToNextSlotEnd() / 1000;
            CharSequence text = Messages.formatMessage(2684, TextFormatter.formatSeconds(sec));
            battleTimerLabel.setText(text);
            battleTimerLabel.setBounds(65, 30, 670, 20);
        } else {
            guildTimerLabel.setVisible(true);
            guildTimerLabel.setBounds(65, 40, 670, 20);
            battleTimerLabel.setVisible(true);

            long sec = GameSync.fpsState.timeToNextSlotStart() / 1000;
            CharSequence text = Messages.formatMessage(2680, TextFormatter.formatSeconds(sec));
            battleTimerLabel.setText(text);
            battleTimerLabel.setBounds(65, 20, 670, 20);
        }
    }

    /** show guild ranking */
    final void showGuildRanking() {
        // The header is added first, so layoutRows stacks it above the rows.
        listContainer.addActor(columnHeader);
        // At most 20 guilds are shown, and the row pool size caps this as well. For 35 guilds, idx
        // is 20. For 7 guilds, idx is 7.
        int boundary = Math.min(guildList.size(), 20);
        int idx = Math.min(boundary, rows.length);
        int myRank = -1;

        // fill row data
        GuildInfo gi;
        int rankStatus, rank1;
        for (int i = 0; i < idx; i++) {
            gi = guildList.get(i);
            // A guild with no matching status entry gets status 0.
            rankStatus = (i < guildRanks.size()) ? guildRanks.get(i) : 0;
            rank1 = i + 1;
            rows[i].setGuildData(rank1, getRankIcon(rank1), gi, rankStatus);
            listContainer.addActor(rows[i]);

            // A matching row is highlighted only after setGuildData. setGuildData resets the row
            // background inside setIcon, so a highlight applied earlier would be overwritten. When
            // several rows match, myRank keeps the last one.
            if (GameSync.guildState.isInitialized() && gi.name.equals(GameSync.guildState.getGuildId())) {
                rows[i].highlight();
                myRank = rank1;
            }
        }

        // own ranking
        if (GameSync.guildState.isInitialized()) {
            // The own-rank text has three outcomes. With guild state initialized and a match,
            // message 2503 shows the rank. With guild state initialized and no match, message 2504
            // is shown. Without initialized guild state, the text is empty.
            if (myRank != -1) {
                rankLabel.setText(Messages.formatMessage(2503, myRank));

            } else {
                rankLabel.setText(Messages.getMessage(2504));

            }
        } else {
            rankLabel.setText("");

        }

        layoutRows();
    }

    /** show castle ranking */
    final void showCastleRanking() {
        listContainer.addActor(columnHeader);
        // Castles are capped at 100, which equals the row pool size. A list of 150 therefore shows
        // ranks 1 to 100, and a player ranked beyond that gets message 2502.
        int boundary = Math.min(castleList.size(), 100);
        int idx = Math.min(boundary, rows.length);
        int myRank = -1;
        CastleInfo ci;
        int rankStatus;
        for (int i = 0; i < idx; i++) {
            ci = castleList.get(i);
            // Each castle takes its status from castleRanks at the same index, or 0 when
            // castleRanks is shorter.
            rankStatus = (i < castleRanks.size()) ? castleRanks.get(i) : 0;

            rows[i].setCastleData(i + 1, getRankIcon(i + 1), ci, rankStatus);
            listContainer.addActor(rows[i]);

            // The player's own castle is found by name. As in the guild view, the highlight is
            // applied after the row data so that setIcon does not reset it.
            if (ci.name.equals(GameSync.userState.name)) {
                rows[i].highlight();
                myRank = i + 1;
            }
        }
        // own ranking
        if (myRank != -1) {
            rankLabel.setText(Messages.formatMessage(2501, myRank));

        } else {
            rankLabel.setText(Messages.getMessage(2502));

        }

        layoutRows();
    }

    /** Stacks the list children from top to bottom and resizes the container to fit them. */
    private void layoutRows() {
        // The stack starts 2 units below the top. Each child is placed at the running total after
        // its height is subtracted, and it is centered horizontally within the 670 width.
        float maxRight = -2;
        Actor child;
        Array l = listContainer.getChildren();
        int n = l.size;
        for (int i = 0; i < n; i++) {
            child = (Actor) l.get(i);
            // Example: a 30-high header and two 30-high rows take the total from -2 to -32, then
            // -62, then -92.
            maxRight -= child.getHeight();
            child.setPosition((670 - child.getWidth()) / 2, maxRight);
        }
        // Content height is the stack depth plus 2, with a floor of 290 so that short lists still
        // fill the pane. In the example, 94 is raised to 290.
        float height = 0 - maxRight + 2;
        if (height < 290) {
            height = 290;
        }
        // Shifts every child up by the final height. In the example, the header lands at y 258
        // with its top at 288, and the rows land at 228 and 198.
        for (int i = 0; i < n; i++) {
            child = (Actor) l.get(i);
            child.moveBy(0, height);
        }
        // The container takes the computed height so the scroll pane knows how far it can scroll.
        listContainer.setBounds(0, 0, 670, height);

        // Resets the scroll to the top-left position and applies it at once, so a new list never
        // opens at a stale offset.
        scrollPane.invalidate();
        scrollPane.setScrollX(0);
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();
    }

    /**
     * Drops all three cached lists. The next tab visit then fetches fresh data.
     */
    private void clearLists() {
        if (castleList != null) {
            castleList = null;
        }
        if (guildList != null) {
            guildList = null;
        }
        if (scoredList != null) {
            scoredList = null;
        }
    }

    /** refresh panels */
    final void refreshPanel() {
        // Empties the list and rewinds the scroll before this view's content is chosen.
        listContainer.clear();
        scrollPane.invalidate();
        scrollPane.setScrollX(0);
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();

        // Hides the labels and buttons used only by the guild and castle list views.
        rankLabel.setVisible(false);
        countdownLabel.setVisible(false);
        battleTimerLabel.setVisible(false);
        guildTimerLabel.setVisible(false);
        refreshButton.setVisible(false);
        sortButton.setVisible(false);

        // item information
        int type = GameSync.saleState.getCurrentWaveLevel();
        // Looks up the item for the current wave level. Its kind decides which of the views below
        // is shown.
        SkillInfo pi = ItemRepository.getItemById(type);
        SkillInfo.Alignment kind = pi.getKind();

        // There are four cases. A personal kind, or an alliance kind with guild state initialized,
        // goes to the outer else. An alliance kind without initialized guild state shows the
        // status line and a footer with the flag set to true. Any other kind shows an empty 670 by
        // 290 area.
        if (kind != SkillInfo.Alignment.personal && (kind != SkillInfo.Alignment.alliance || !GameSync.guildState.isInitialized())) {
            if (kind == SkillInfo.Alignment.alliance && !GameSync.guildState.isInitialized()) {
                loadingView.setVisible(false);
                joinButton.setVisible(false);
                retryButton.setVisible(false);
                statusLabel.setVisible(true);

                updateGuildTimer();
                showFooter(type, 0, true);

            } else {
                loadingView.setVisible(false);
                joinButton.setVisible(false);
                retryButton.setVisible(false);
                statusLabel.setVisible(false);

                // With nothing added, the container is simply sized to the pane, so the pane shows
                // only its background.
                listContainer.setBounds(0, 0, 670, 290);
                scrollPane.invalidate();
                scrollPane.setScrollX(0);
                scrollPane.setScrollY(0);
                scrollPane.updateVisualScroll();
            }
        } else {
            // Uses the same countdown comparison as updateGuildTimer. When the next event is
            // further away than the remaining wave time, the leaderboard is fetched behind the
            // spinner and the retry button is shown. Otherwise the status line and a footer with
            // the flag set to false are shown.
            if (GameSync.saleState.getNextEventCountdown() > GameSync.saleState.getRemainingWaveTime()) {
                retryButton.setVisible(true);

                loadingView.setVisible(true);
                loadingView.show();
                joinButton.setVisible(false);
                statusLabel.setVisible(false);
                // Fetches leaderboard 0 and passes this window to the result callback.
                GameApis.activityApi.fetchLeaderBoard(0, new ActivityResultCallback(this));
            } else {
                loadingView.setVisible(false);
                joinButton.setVisible(false);
                retryButton.setVisible(false);


                statusLabel.setVisible(true);
                updateGuildTimer();
                showFooter(type, 0, false);
            }
        }
    }

    /**
     * Shows the cached guild list if there is one, otherwise shows the spinner and fetches. While
     * guildList stays null, every call issues another fetch.
     */
    final void showGuildTab() {
        listContainer.clear();
        scrollPane.invalidate();
        scrollPane.setScrollX(0);
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();

        // Switches the shared column header to its first layout. showCastleTab uses the second
        // layout.
        columnHeader.showFirstState();
        countdownLabel.setVisible(false);
        retryButton.setVisible(false);
        statusLabel.setVisible(false);
        updateBattleTimer();
        refreshButton.setVisible(true);
        sortButton.setVisible(true);

        // The refresh and sort buttons were made visible above in both branches, so they also show
        // while loading.
        if (guildList != null) {
            // guild list has already been fetched
            rankLabel.setVisible(true);
            loadingView.setVisible(false);
            joinButton.setVisible(false);

            showGuildRanking();
        } else {
            // guild list hasn't been fetched yet
            rankLabel.setVisible(false);
            loadingView.setVisible(true);
            loadingView.show();
            joinButton.setVisible(false);

            // Clears the guild timer text while the list is loading.
            guildTimerLabel.setText("");
            GameApis.leaderboardApi.fetchGuildLeaderboard(new GuildListCallback(this));
        }
    }

    /** Shows the castle tab. */
    final void showCastleTab() {
        // Follows the same cache-or-fetch pattern as showGuildTab, for castleList, but hides all
        // timers and the refresh, sort and retry buttons.
        listContainer.clear();
        scrollPane.invalidate();
        scrollPane.setScrollX(0);
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();

        // Switches the shared column header to its second layout for the castle columns.
        columnHeader.showSecondState();
        countdownLabel.setVisible(false);
        guildTimerLabel.setVisible(false);
        battleTimerLabel.setVisible(false);
        refreshButton.setVisible(false);
        sortButton.setVisible(false);
        retryButton.setVisible(false);
        statusLabel.setVisible(false);

        if (castleList != null) {
            // castle list has already been fetched.
            rankLabel.setVisible(true);
            loadingView.setVisible(false);
            joinButton.setVisible(false);

            // show castle ranking
            showCastleRanking();
        } else {
            // the castle list hasn't been fetched.
            rankLabel.setVisible(false);
            loadingView.setVisible(true);
            loadingView.show();

            joinButton.setVisible(false);

            // Each call while castleList is still null issues a new player leaderboard fetch.
            GameApis.leaderboardApi.fetchPlayerLeaderboard(new CastleListListener(this));
        }
    }

    /** Runs and clears the pending action. */
    private void runPending() {
        // Clears pendingAction after running it, so a task runs only once per close and the next
        // requestClose can queue again.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Calls the three updaters each time tick reports true. Each updater checks for itself whether
     * its tab or label is active.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (tick(delta)) {
            updateCountdown();
            updateBattleTimer();
            updateGuildTimer();
        }
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Only one close can be queued. Further requests while the hide is in progress are
        // dropped until close runs and clears pendingAction.
        if (pendingAction == null) {
            pendingAction = refreshTask;
            setClosingMode(true, false);
        }
    }

    /**
     * Adds the frame delta and, once the running total is at least zero, resets it and returns
     * true.
     */
    private boolean tick(float dt) {
        tickAccumulator += dt;
        if (tickAccumulator >= 0) {
            tickAccumulator = 0f;
            return true;
        }
        return false;
    }


    /**
     * Drops the cached lists before the queued task runs, so the next open always fetches fresh
     * data. The superclass close handling runs last.
     */
    @Override
    public void onClosed() {
        clearLists();
        runPending();
        super.onClosed();
    }

    /**
     * Returns true only when the selection changes. Clicking the tab that is already selected
     * returns false and leaves every tab as it is. The previously selected tab is collapsed before
     * the new one expands.
     */
    boolean selectTab(CollapsibleBox tab) {
        if (selectedTab == null) {
            selectedTab = tab;
            selectedTab.expand();
            return true;

        } else if (selectedTab != tab) {
            selectedTab.collapse();
            selectedTab = tab;
            selectedTab.expand();
            return true;
        }

        return false;
    }

    /** open window */
    @Override
    public void open(boolean pedestal) {
        // Starts the show before resetView, so the labels and tab selection are reset while the
        // window is opening.
        super.beginShow();
        resetView();
    }

    /** Medal icon for the first three ranks, otherwise null. */
    private TextureAtlas.AtlasRegion getRankIcon(int rank) {
        // Ranks 1, 2 and 3 get a medal region, and setIcon then hides the rank number. Any other
        // rank returns null and shows the number.
        if (rank == 1) {
            return assets.firstPlaceIcon;
        } else if (rank == 2) {
            return assets.secondPlaceIcon;
        } else if (rank == 3) {
            return assets.thirdPlaceIcon;
        }
        return null;
    }

    /** show footer panel */
    final void showFooter(int item, long bullet, boolean s) {
        // Fills the footer from the item with the given id, then puts it in the list container.
        SkillInfo weapon = ItemRepository.getItemById(item);
        footerPanel.update(670, weapon, bullet, s);
        listContainer.addActor(footerPanel);
        float h = footerPanel.getHeight();
        // The footer area is at least 290 high. The container's y is 290 minus that height: 0 for
        // a 290-high footer, and -110 for a 400-high footer, which keeps its top edge at 290.
        if (h < 290) {
            h = 290;
        }
        listContainer.setBounds(0, 290 - h, 670, h);
        scrollPane.invalidate();
        scrollPane.setScrollX(0);
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();
    }

    /**
     * Must run before the window is shown. The constructor only creates the actors, and this
     * method gives them their regions, fonts, styles and most of their positions.
     */
    @Override
    public void applyScreen(CastleAssets res) {
        super.applyScreen(res);

        // title
        headerIcon.setRegion(res.titleIcon);
        headerIcon.show();
        headerIcon.setScale(1.2f);
        headerIcon.setPosition(96, 45);

        titleLabel.setStyle(new Label.LabelStyle(res.font, Color.WHITE));
        titleLabel.setFontScale(1.0f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setBounds(300, 420, 200, 60);

        closeButton.setEnabledRegion(res.closeIcon);

        // Places the close button at the right edge of an 800-wide layout, inset by 10.
        closeButton.setPosition(800 - closeButton.getWidth() - 10, 425);

        // center panel
        NinePatchDrawable patchLeft = new NinePatchDrawable(res.panelPatch);
        // Zeroes the drawable's edge widths. The scroll pane takes its padding from these widths,
        // so this keeps the content flush with the pane's bounds.
        patchLeft.setLeftWidth(0);
        patchLeft.setRightWidth(0);
        patchLeft.setTopHeight(0);
        patchLeft.setBottomHeight(0);
        scrollPane.getStyle().background = patchLeft;

        banner.setPatch(res.bannerPatch);
        // The banner uses the same bounds as the scroll pane: 65, 70, 670 by 290.
        banner.setBounds(65, 70, 670, 290);

        // tab buttons
        Label.LabelStyle ls = new Label.LabelStyle(res.font, Color.WHITE);
        castleTab.setRegions(res.tabExpanded, res.tabCollapsed, ls);
        powerTab.setRegions(res.tabExpanded, res.tabCollapsed, ls);
        guildTab.setRegions(res.tabExpanded, res.tabCollapsed, ls);

        // own rank
        rankLabel.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_TANGERINE));
        rankLabel.setAlignment(Align.left);
        rankLabel.setFontScale(0.6f);
        // Positioned from the scroll pane's bounds, so it sits 10 above the pane's top edge at
        // 360, which gives y 370.
        rankLabel.setBounds(scrollPane.getX(), scrollPane.getTop() + 10, 100, 20);

        // loading indicator
        loadingView.setRegions(res.spinnerOuter, res.spinnerInner);
        // Centers the spinner on the pane. The pane's center is at 65 + 335 = 400 horizontally and
        // 70 + 145 = 215 vertically.
        loadingView.setPosition(400 - loadingView.getWidth() / 2, 215 - loadingView.getHeight() / 2);
        loadingView.setSpinScale(0.5f);

        joinButton.setupWithStates(res.font, res.buttonUp, res.buttonDown);
        joinButton.setBaseScale(0.9f);
        joinButton.setLabelScale(0.7f);
        joinButton.setLabelPosition(0, 5);
        // Uses the same pane center as the spinner, so the join button and the spinner overlap.
        // The show methods keep at most one of them visible.
        joinButton.setPosition(400 - joinButton.getWidth() / 2, 215 - joinButton.getHeight() / 2);

        // The header column positions match the row label positions set in RankRow.applyStyle, so
        // headings line up over their values.
        columnHeader.applySkin(res);
        columnHeader.showIconPanel();
        columnHeader.setSize(670, 30);

        columnHeader.firstLabel.setFontScale(0.7f);
        columnHeader.firstLabel.setBounds(10, 6, 40, columnHeader.getHeight());
        columnHeader.firstLabel.setAlignment(Align.center);

        columnHeader.secondLabel.setFontScale(0.7f);
        columnHeader.secondLabel.setBounds(80, 6, 300, columnHeader.getHeight());
        columnHeader.secondLabel.setAlignment(Align.left);

        columnHeader.thirdLabel.setFontScale(0.7f);
        columnHeader.thirdLabel.setAlignment(Align.center);
        columnHeader.thirdLabel.setBounds(390, 6, 100, columnHeader.getHeight());

        columnHeader.fourthLabel.setFontScale(0.7f);
        columnHeader.fourthLabel.setAlignment(Align.right);
        columnHeader.fourthLabel.setBounds(390, 6, 100, columnHeader.getHeight());

        columnHeader.fifthLabel.setFontScale(0.7f);
        columnHeader.fifthLabel.setAlignment(Align.right);
        columnHeader.fifthLabel.setBounds(500, 6, 160, columnHeader.getHeight());

        columnHeader.sixthLabel.setFontScale(0.7f);
        columnHeader.sixthLabel.setAlignment(Align.right);
        columnHeader.sixthLabel.setBounds(500, 6, 160, columnHeader.getHeight());

        // rows
        int n = rows.length;
        // Styles every pooled row. Rows that were already styled return at once.
        for (int i = 0; i < n; i++) {
            RankRow row = rows[i];
            row.applyStyle(res);
        }

        // countdown
        countdownLabel.setStyle(new Label.LabelStyle(res.titleFont, GameConfig.COLOR_BROWN));
        countdownLabel.setAlignment(Align.center);
        countdownLabel.setBounds(65, 30, 670, 46);
        countdownLabel.setFontScale(0.6f);

        guildTimerLabel.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_MEADOW_GREEN));
        guildTimerLabel.setAlignment(Align.center);
        guildTimerLabel.setBounds(65, 40, 670, 20);
        guildTimerLabel.setFontScale(0.6f);

        battleTimerLabel.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_MEADOW_GREEN));
        battleTimerLabel.setAlignment(Align.center);
        battleTimerLabel.setBounds(65, 20, 670, 20);
        battleTimerLabel.setFontScale(0.6f);

        // refresh button
        refreshButton.setupWithStates(res.font, res.buttonUp, res.buttonDown);
        refreshButton.setBaseScale(1.0f);
        refreshButton.setLabelScale(0.7f);
        refreshButton.setLabelPosition(0, 5);
        // Right-aligns the button to 735, which is the pane's right edge (65 + 670). The retry
        // button below uses the same position.
        refreshButton.setPosition(735 - refreshButton.getWidth(), 12);

        sortButton.setupWithStates(res.font, res.buttonUp, res.buttonDown);
        sortButton.setBaseScale(1.0f);
        sortButton.setLabelScale(0.7f);
        sortButton.setLabelPosition(0, 5);
        // Aligns the sort button with the pane's left edge at 65.
        sortButton.setPosition(65, 12);

        footerPanel.bindAssets(res);

        // retry button
        retryButton.setupWithStates(res.font, res.buttonUp, res.buttonDown);
        retryButton.setBaseScale(1.0f);
        retryButton.setLabelScale(0.7f);
        retryButton.setLabelPosition(0, 5);
        retryButton.setPosition(735 - retryButton.getWidth(), 12);

        statusLabel.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_MEADOW_GREEN));
        statusLabel.setAlignment(Align.left);
        statusLabel.setBounds(65, 30, 670, 20);
        statusLabel.setFontScale(0.7f);
    }

    /** One line of the ranking list. */
    private static class RankRow extends ScalableGroup {
        /**
         * Background that alternates by rank parity and is also switched to its second frame by
         * highlight.
         */
        private FlipSprite flip;
        private PulsingImage pulseIcon;
        private TextLabel rankText;
        private TextLabel nameText;
        private TextLabel countText;
        private PulsingImage iconBadge;
        private TextLabel powerText;
        private TextLabel extraText;
        private TextLabel stateText;
        /**
         * Becomes true after the first applyStyle, so later calls keep the first assets and do not
         * add new styles.
         */
        private boolean styled;

        /**
         * Creates every label and icon up front. The setGuildData and setCastleData methods later
         * decide which of them are visible.
         */
        public RankRow() {
            flip = new FlipSprite();
            addActor(flip);

            pulseIcon = new PulsingImage();
            addActor(pulseIcon);

            rankText = new TextLabel();
            addActor(rankText);

            nameText = new TextLabel();
            addActor(nameText);

            countText = new TextLabel();
            addActor(countText);

            iconBadge = new PulsingImage();
            addActor(iconBadge);

            powerText = new TextLabel();
            addActor(powerText);
            extraText = new TextLabel();
            addActor(extraText);
            stateText = new TextLabel();
            addActor(stateText);

            // Each row is 670 by 30. layoutRows reads these sizes when it stacks the rows.
            setSize(670, 30);
        }

        /**
         * Sets label fonts, colors and columns, plus the badge region at x 460. The name column
         * spans 80 to 380 and cuts long text with an ellipsis.
         */
        public void applyStyle(CastleAssets res) {
            if (styled) {
                return;
            }
            styled = true;

            flip.setTextures(res);

            flip.setBounds(0, 0, 670, 30);

            rankText.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_CREAM));
            rankText.setFontScale(0.6f);
            rankText.setAlignment(Align.center);
            rankText.setBounds(10, 2, 40, 30);

            nameText.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_TANGERINE));
            nameText.setFontScale(0.6f);
            nameText.setAlignment(Align.left);
            nameText.setBounds(80, 2, 300, 30);
            nameText.setEllipse(true);

            countText.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_MEADOW_GREEN));
            countText.setFontScale(0.6f);
            countText.setAlignment(Align.right);
            countText.setBounds(390, 2, 65, 30);
            countText.setEllipse(true);

            iconBadge.setRegion(res.iconRegion);
            iconBadge.setPosition(460, 0);

            powerText.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_MEADOW_GREEN));
            powerText.setFontScale(0.6f);
            powerText.setAlignment(Align.right);
            powerText.setBounds(500, 2, 160, 30);
            powerText.setEllipse(true);

            extraText.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_MEADOW_GREEN));
            extraText.setFontScale(0.6f);
            extraText.setAlignment(Align.right);
            extraText.setBounds(500, 2, 160, 30);
            extraText.setEllipse(true);

            stateText.setStyle(new Label.LabelStyle(res.font, GameConfig.COLOR_MEADOW_GREEN));
            stateText.setFontScale(0.6f);
            stateText.setAlignment(Align.center);
            stateText.setBounds(390, 2, 100, 30);
            stateText.setEllipse(true);
        }

        /**
         * Switches the background to its second frame. This is the frame even-ranked rows already
         * use, so on an even row the highlight makes no visible change.
         */
        public void highlight() {
            flip.setSecondFrame(true);
        }

        /**
         * Shows the rank, guild name, status name and grouped power, and hides the count, badge
         * and extra labels, which this view does not use.
         */
        public void setGuildData(int rank1, TextureAtlas.AtlasRegion regionIcon, GuildInfo gi, int rankStatus) {
            rankText.setVisible(true);
            rankText.setText(Messages.formatMessage(1542, rank1));
            String name = gi.name;
            nameText.setVisible(true);
            nameText.setText(name);
            stateText.setVisible(true);
            // Converts the numeric status into display text through StateNames.
            stateText.setText(StateNames.getStateName(rankStatus));
            powerText.setVisible(true);
            powerText.setText(TextFormatter.formatGroupedLong(gi.power));

            countText.setVisible(false);
            iconBadge.setVisible(false);
            extraText.setVisible(false);

            // Runs last because it may hide rankText again when a medal icon is given.
            setIcon(rank1, regionIcon);
        }

        /**
         * Same layout as the guild row. When the castle belongs to a guild, message 1590 combines
         * the guild name with the castle name.
         */
        public void setCastleData(int rank, TextureAtlas.AtlasRegion regionIcon, CastleInfo ci, int rankStatus) {
            rankText.setVisible(true);
            rankText.setText(Messages.formatMessage(1542, rank));

            CharSequence name;
            if (GuildData.hasGuild(ci)) {
                name = Messages.formatMessage(1590, GuildData.getGuildName(ci), ci.name);

            } else {
                name = ci.name;
            }
            nameText.setVisible(true);
            nameText.setText(name);

            stateText.setVisible(true);
            stateText.setText(StateNames.getStateName(rankStatus));

            powerText.setVisible(true);
            powerText.setText(TextFormatter.formatGroupedLong(ci.power));

            countText.setVisible(false);
            iconBadge.setVisible(false);
            extraText.setVisible(false);

            setIcon(rank, regionIcon);
        }

        /**
         * Shows either the medal icon or the rank number, never both, then sets the row
         * background.
         */
        private void setIcon(int rank1, TextureAtlas.AtlasRegion bg) {
            if (bg != null) {
                pulseIcon.setVisible(true);
                pulseIcon.setRegion(bg);
                pulseIcon.centerOrigin();
                pulseIcon.setScale(0.8f);
                // Scales the icon to 0.8 around its center and centers it vertically in the
                // 30-high row.
                pulseIcon.setPosition(15, (30 - pulseIcon.getHeight()) / 2);
                rankText.setVisible(false);

            } else {
                pulseIcon.setVisible(false);
                rankText.setVisible(true);
            }

            // Resets the background before the parity choice. This clears any highlight left from
            // the row's previous use.
            flip.reset();
            // alternate row background
            if ((rank1 & 0x01) == 0) {
                // Even ranks get the second frame and odd ranks the first. For example, rank 4
                // gets the second frame and rank 5 gets the first.
                flip.setSecondFrame(true);
            } else {
                flip.setSecondFrame(false);
            }
        }
    }

}
