/*
 * Leaderboard panel that shows one of three ranked lists in a vertically scrolling container of
 * preallocated rows. open resolves an entry by id, and refreshUi resets the panel, picks the
 * visible tabs from the entry's kind and selects one, which calls a show method. Each show method
 * either fills rows from a cached list or hides the rank label, shows the spinner and starts an
 * activityApi fetch with a callback bound to this panel. The fill methods add a header row and one
 * row per entry, then call layoutRows. A close queues reloadTask, and onClosed drops both cached
 * lists before running it.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.SkillInfo;
import app.game.api.GameApis;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.FlipSprite;
import app.guild.ui.LoadingSpinner;
import app.guild.ui.TimeLabelGroup;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.InfoScore;
import game.data.ItemRepository;

import java.util.List;

/**
 * Widgets are created and added to the inherited content group here, but styling and placement
 * wait for applyScreen, which needs the loaded CastleAssets.
 */
public class LeaderboardScreen extends SlidingPanel {
    /**
     * Action to run when the close finishes; a non-null value also means a close is already
     * requested, so requestClose ignores repeats. refreshUi clears it on each open.
     */
    private Runnable pendingTask;
    /**
     * Built once in initListeners and copied into pendingTask on each accepted close request.
     */
    private Runnable reloadTask;
    /**
     * Cached list read by both showServerScores and showPlayerScores; null means it must be
     * fetched first.
     */
    List<InfoScore> topScores;
    /**
     * Cached list for showFriendScores; null means it must be fetched first.
     */
    List<InfoScore> friendScores;
    /**
     * Accumulated frame time for advanceTimer; reset to zero by refreshUi and each time it reaches
     * zero or more.
     */
    private float refreshTimer;
    /**
     * Entry resolved by open; supplies the title, the tab layout kind, the minimum score for the
     * ranked lists and the per-rank threshold lookups.
     */
    private SkillInfo state;
    CollapsibleBox selectedTab;
    /**
     * One hundred rows built up front and reused; row i always shows entry i of the source list,
     * so no more than 100 entries are ever shown.
     */
    private ScoreRow[] rows = new ScoreRow[100];
    /**
     * Holds the header row and the filled rows; layoutRows positions its children and sets its
     * size.
     */
    private ScalableGroup rowContainer = new ScalableGroup();
    private ScrollPane scrollPane = new ScrollPane(this.rowContainer);
    private FadePatchActor headerBanner;
    CollapsibleBox personalTab;
    CollapsibleBox allianceTab;
    CollapsibleBox serverTab;
    TextLabel rankLabel;
    private TextLabel countdownLabel;
    LoadingSpinner loadingIndicator;
    LabelButton refreshButton;
    /**
     * Header row that each fill method adds to the container first; which of its labels show is
     * set by the calling show method.
     */
    private TimeLabelGroup myRankRow;

    public LeaderboardScreen() {
        // Only vertical scrolling is allowed, and the 670 by 290 bounds are the width and minimum
        // height that layoutRows works with.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 290.0f);
        this.content.addActor(this.scrollPane);
        this.headerBanner = new FadePatchActor();
        // Added after the scroll pane, so it draws over the list at the same bounds given in
        // applyScreen.
        this.content.addActor(this.headerBanner);
        this.personalTab = new CollapsibleBox();
        // Expanded and collapsed bounds are equal, so expanding or collapsing never moves the tab;
        // 337 plus half of 126 puts its centre at x 400.
        this.personalTab.setExpandedBounds(337.0f, 370.0f, 126.0f, 42.0f);
        this.personalTab.setCollapsedBounds(337.0f, 370.0f, 126.0f, 42.0f);
        this.content.addActor(this.personalTab);
        this.allianceTab = new CollapsibleBox();
        // This tab and the server tab sit side by side, from 274 to 400 and from 400 to 526, so
        // the pair meets at the same centre x of 400 as the lone personal tab.
        this.allianceTab.setExpandedBounds(274.0f, 370.0f, 126.0f, 42.0f);
        this.allianceTab.setCollapsedBounds(274.0f, 370.0f, 126.0f, 42.0f);
        this.content.addActor(this.allianceTab);
        this.serverTab = new CollapsibleBox();
        this.serverTab.setExpandedBounds(400.0f, 370.0f, 126.0f, 42.0f);
        this.serverTab.setCollapsedBounds(400.0f, 370.0f, 126.0f, 42.0f);
        this.content.addActor(this.serverTab);
        this.rankLabel = new TextLabel();
        this.content.addActor(this.rankLabel);
        this.countdownLabel = new TextLabel();
        this.content.addActor(this.countdownLabel);
        this.loadingIndicator = new LoadingSpinner();
        this.content.addActor(this.loadingIndicator);
        this.refreshButton = new LabelButton();
        this.content.addActor(this.refreshButton);
        this.myRankRow = new TimeLabelGroup();
        // Rows exist before applyScreen, so it can style every row in one loop.
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i] = new ScoreRow();
        }
        initListeners();
    }

    private void initListeners() {
        // Kept for requestClose, which queues it as the pending task.
        this.reloadTask = new NoOpTaskC(this);
        this.personalTab.addListener(new ActionClickListener10(this));
        this.allianceTab.addListener(new ConfirmListener3(this));
        this.serverTab.addListener(new WindowClickListener(this));
        this.refreshButton.addListener(new StateButtonListener(this));
    }

    /**
     * Returns the panel to a fresh state for the current entry and triggers the first load.
     * Because selectedTab is nulled just before selecting, selectTab always returns true here, so
     * the chosen show method always runs. open must set state first, since its title, kind and
     * rank are read here and in the show methods.
     */
    private void refreshUi() {
        this.pendingTask = null;
        this.selectedTab = null;
        this.refreshTimer = 0.0f;
        // Dropping both caches forces a fetch for the first list shown after each open.
        clearScores();
        this.titleBar.setText(ItemRepository.getTitleText(this.state.getAttack()));
        this.refreshButton.setLabelText(Messages.getMessage(2829));
        this.personalTab.setText(Messages.getMessage(2846));
        this.allianceTab.setText(Messages.getMessage(2852));
        this.serverTab.setText(Messages.getMessage(2847));
        // Each show method later calls its own header method on this row.
        this.myRankRow.showAllLabels();
        // All tabs start collapsed, so after selectTab expands one, exactly one is expanded.
        this.personalTab.collapse();
        this.allianceTab.collapse();
        this.serverTab.collapse();
        // Alliance kind shows the alliance and server tabs and starts on the alliance contribution
        // list; personal and every other kind show only the personal tab and start on the personal
        // list.
        switch (this.state.getKind()) {
            case alliance:
                this.personalTab.setVisible(false);
                this.allianceTab.setVisible(true);
                this.serverTab.setVisible(true);
                if (selectTab(this.allianceTab)) {
                    showFriendScores();
                    break;
                }
                break;
            case personal:
                this.personalTab.setVisible(true);
                this.allianceTab.setVisible(false);
                this.serverTab.setVisible(false);
                if (selectTab(this.personalTab)) {
                    showPlayerScores();
                    break;
                }
                break;
            default:
                this.personalTab.setVisible(true);
                this.allianceTab.setVisible(false);
                this.serverTab.setVisible(false);
                if (selectTab(this.personalTab)) {
                    showPlayerScores();
                    break;
                }
                break;
        }
        updateTimer();
    }

    final boolean isAllowed() {
        int state = this.windowEffects.getState();
        return state == 1 || state == 0;
    }

    // Shows whichever of the two countdowns runs out first.
    private void updateTimer() {
        CharSequence str;
        // Both getters are divided by 1000 before formatting, so they are taken as milliseconds
        // and truncated to whole seconds. Example: an event countdown of 90000 and a wave time of
        // 60000 show 60 seconds with message 2828; if the two are equal, the event countdown and
        // message 2851 are used.
        if (GameSync.saleState.getNextEventCountdown() > GameSync.saleState.getRemainingWaveTime()) {
            str = TextFormatter.formatSeconds(GameSync.saleState.getRemainingWaveTime() / 1000L);
            this.countdownLabel.setText(Messages.formatMessage(2828, str));
            return;
        }
        str = TextFormatter.formatSeconds(GameSync.saleState.getNextEventCountdown() / 1000L);
        this.countdownLabel.setText(Messages.formatMessage(2851, str));
    }

    /**
     * Ranks topScores entries by guild. Only entries whose score is at least state.getRank() get a
     * rank, counted in guildRank, so ranks stay consecutive when entries are skipped. Example:
     * scores 500, 80 and 300 with a minimum of 100 give ranks 1 and 2 in rows 0 and 2, and row 1
     * is not added to the container.
     */
    final void fillAllianceRows() {
        // The header is added first, so layoutRows places it at the top.
        this.rowContainer.addActor(this.myRankRow);
        // The loop is capped at both 100 and the row count, so the index never passes the end of
        // the rows array.
        int visibleCount = Math.min(Math.min(this.topScores.size(), 100), this.rows.length);
        int allianceSlot = -1;
        int guildRank = 0;
        for (int i = 0; i < visibleCount; i++) {
            InfoScore info = this.topScores.get(i);
            if (info.score >= this.state.getRank()) {
                guildRank++;
                // Per-rank value that the row shows in its power column.
                int allianceThreshold = ItemRepository.lookupThreshold(guildRank, this.state);
                this.rows[i].setAllianceRow(guildRank, rankIcon(guildRank), info, allianceThreshold);
                this.rowContainer.addActor(this.rows[i]);
                // Compares the guild name with the player's guild id, only once guild state is
                // initialized; a later match overwrites allianceSlot, so the last match wins.
                if (GameSync.guildState.isInitialized() && info.guildName.equals(GameSync.guildState.getGuildId())) {
                    // Called after the setter, whose applyRankStyle ends by resetting the
                    // background sprite.
                    this.rows[i].highlight();
                    allianceSlot = guildRank;
                }
            }
        }
        // Three outcomes: message 2503 with the rank, 2504 when the player's guild is not among
        // the shown rows, or an empty label when guild state is not initialized.
        if (GameSync.guildState.isInitialized()) {
            if (allianceSlot != -1) {
                this.rankLabel.setText(Messages.formatMessage(2503, Integer.valueOf(allianceSlot)));
            } else {
                this.rankLabel.setText(Messages.getMessage(2504));
            }
        } else {
            this.rankLabel.setText("");
        }
        layoutRows();
    }

    /**
     * Ranks every friendScores entry by position, with no minimum score, and highlights the row
     * whose player name equals GameSync.userState.name. The rank label uses 2501 with that rank,
     * or 2502 when no row matches.
     */
    final void fillPlayerRows() {
        this.rowContainer.addActor(this.myRankRow);
        int visibleCount = Math.min(Math.min(this.friendScores.size(), 100), this.rows.length);
        int allianceSlot = -1;
        for (int i = 0; i < visibleCount; i++) {
            InfoScore score = this.friendScores.get(i);
            // Rank is list position plus one, so the order the list arrives in decides the
            // ranking.
            int rank = i + 1;
            this.rows[i].setPersonalRow(rank, rankIcon(rank), score);
            this.rowContainer.addActor(this.rows[i]);
            // A later name match overwrites allianceSlot, so the last matching entry sets the
            // label.
            if (score.playerName.equals(GameSync.userState.name)) {
                this.rows[i].highlight();
                allianceSlot = rank;
            }
        }
        if (allianceSlot != -1) {
            this.rankLabel.setText(Messages.formatMessage(2501, Integer.valueOf(allianceSlot)));
        } else {
            this.rankLabel.setText(Messages.getMessage(2502));
        }
        layoutRows();
    }

    /**
     * Same filtering and consecutive ranking as fillAllianceRows over topScores, but rows are
     * drawn with setServerRow and the rank label is never left empty.
     */
    final void fillScoreRows() {
        this.rowContainer.addActor(this.myRankRow);
        int visibleCount = Math.min(Math.min(this.topScores.size(), 100), this.rows.length);
        int allianceSlot = -1;
        int guildRank = 0;
        for (int i = 0; i < visibleCount; i++) {
            InfoScore info = this.topScores.get(i);
            if (info.score >= this.state.getRank()) {
                guildRank++;
                int allianceThreshold = ItemRepository.lookupThreshold(guildRank, this.state);
                this.rows[i].setServerRow(guildRank, rankIcon(guildRank), info, allianceThreshold);
                this.rowContainer.addActor(this.rows[i]);
                // Matches the player's own name rather than a guild id, unlike fillAllianceRows.
                if (info.playerName.equals(GameSync.userState.name)) {
                    this.rows[i].highlight();
                    allianceSlot = guildRank;
                }
            }
        }
        if (allianceSlot != -1) {
            this.rankLabel.setText(Messages.formatMessage(2501, Integer.valueOf(allianceSlot)));
        } else {
            this.rankLabel.setText(Messages.getMessage(2502));
        }
        layoutRows();
    }

    // Stacks the rows downwards, then shifts them up so the list starts at the top of the container.
    private void layoutRows() {
        Array<Actor> children = this.rowContainer.getChildren();
        int count = children.size;
        // Starting two units below the origin leaves a 2 unit gap above the first child.
        float y = -2.0f;
        for (int i = 0; i < count; i++) {
            Actor child = children.get(i);
            y -= child.getHeight();
            // Centres each child horizontally in the 670 wide container.
            child.setPosition((670.0f - child.getWidth()) / 2.0f, y);
        }
        // Example: a 30 high header plus 19 rows of 30 ends at y minus 602, so totalHeight is 604;
        // after the shift the header's top is at 602 and the last row sits at y 2.
        float offset = 0.0f - y;
        float totalHeight = offset + 2.0f;
        // Short lists are raised to the 290 viewport height so that, after the shift, they sit
        // against the top. Example: a header plus three rows ends at minus 122; totalHeight
        // becomes 290 and the header lands at y 258.
        if (totalHeight < 290.0f) {
            totalHeight = 290.0f;
        }
        int j = children.size;
        for (int k = 0; k < j; k++) {
            children.get(k).moveBy(0.0f, totalHeight);
        }
        this.rowContainer.setBounds(0.0f, 0.0f, 670.0f, totalHeight);
        // The scroll pane is invalidated so it picks up the container's new height, and is then
        // scrolled back to the top.
        this.scrollPane.invalidate();
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
    }

    /**
     * Nulling both caches makes the next show method fetch again instead of reusing a list.
     */
    private void clearScores() {
        this.topScores = null;
        this.friendScores = null;
    }

    /**
     * Clears the container, header included, before refilling or fetching. With a cached list the
     * rows are filled at once. Otherwise the rank label is hidden, the spinner is shown and
     * fetchLeaderBoard is started. The refresh button is hidden on both paths.
     */
    final void showServerScores() {
        this.rowContainer.clear();
        this.scrollPane.invalidate();
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
        this.myRankRow.showTimeValue(this.state.getRank());
        // topScores is shared with showPlayerScores, so a list cached by either method is reused
        // here without a fetch.
        if (this.topScores != null) {
            this.rankLabel.setVisible(true);
            this.loadingIndicator.setVisible(false);
            this.refreshButton.setVisible(false);
            fillAllianceRows();
            return;
        }
        this.rankLabel.setVisible(false);
        this.loadingIndicator.setVisible(true);
        this.loadingIndicator.show();
        this.refreshButton.setVisible(false);
        // Rows are not filled on this path; the callback built with this panel receives the fetch
        // result.
        GameApis.activityApi.fetchLeaderBoard(0, new ListResultCallback2(this));
    }

    /**
     * Same flow as showServerScores, but for the friendScores cache, the partial header labels and
     * the fetchAllianceContribution request.
     */
    final void showFriendScores() {
        this.rowContainer.clear();
        this.scrollPane.invalidate();
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
        this.myRankRow.showPartialLabels();
        if (this.friendScores != null) {
            this.rankLabel.setVisible(true);
            this.loadingIndicator.setVisible(false);
            this.refreshButton.setVisible(false);
            fillPlayerRows();
            return;
        }
        this.rankLabel.setVisible(false);
        this.loadingIndicator.setVisible(true);
        this.loadingIndicator.show();
        this.refreshButton.setVisible(false);
        GameApis.activityApi.fetchAllianceContribution(0, new ListResultCallback(this));
    }

    final void showPlayerScores() {
        this.rowContainer.clear();
        this.scrollPane.invalidate();
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
        this.myRankRow.showTimeLeft(this.state.getRank());
        // Reads the same topScores cache as showServerScores, so that list is used here as well.
        if (this.topScores != null) {
            this.rankLabel.setVisible(true);
            this.loadingIndicator.setVisible(false);
            this.refreshButton.setVisible(false);
            fillScoreRows();
            return;
        }
        this.rankLabel.setVisible(false);
        this.loadingIndicator.setVisible(true);
        this.loadingIndicator.show();
        this.refreshButton.setVisible(false);
        GameApis.activityApi.fetchPersonalScore(0, new ActivityCallback(this));
    }

    /**
     * The queued task runs at most once: it is cleared after running, so a second onClosed does
     * nothing.
     */
    private void runPendingTask() {
        Runnable task = this.pendingTask;
        if (task != null) {
            task.run();
            this.pendingTask = null;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // advanceTimer returns true whenever the accumulated time is not negative, so with
        // ordinary non-negative deltas the countdown text is rebuilt on every act call.
        if (advanceTimer(delta)) {
            updateTimer();
        }
    }

    @Override
    protected void requestClose() {
        // Only a request made while no task is pending takes effect: it queues reloadTask and
        // starts closing. Later calls are ignored until onClosed runs and clears the task.
        if (this.pendingTask == null) {
            this.pendingTask = this.reloadTask;
            setClosingMode(true, false);
        }
    }

    @Override
    public void onClosed() {
        // Caches are dropped before the pending task runs, so the task sees both lists as null.
        clearScores();
        runPendingTask();
        super.onClosed();
    }

    @Override
    public void close() {
        // Routed through requestClose so the same guard applies to every close.
        requestClose();
    }

    /**
     * Adds delta and, once the total is zero or more, resets it to zero and returns true. Example:
     * from 0, a delta of 0.016 gives 0.016, which is reset to 0 and returns true.
     */
    private boolean advanceTimer(float delta) {
        this.refreshTimer += delta;
        if (this.refreshTimer < 0.0f) {
            return false;
        }
        this.refreshTimer = 0.0f;
        return true;
    }

    /**
     * Returns whether the caller should load the tab's list. It is true when nothing was selected
     * or a different tab was, and then the old tab collapses and the new one expands. It is false
     * when the tab is already selected, so repeated clicks do not reload.
     */
    boolean selectTab(CollapsibleBox tab) {
        CollapsibleBox currentTab = this.selectedTab;
        if (currentTab == null) {
            this.selectedTab = tab;
            this.selectedTab.expand();
            return true;
        } else if (currentTab == tab) {
            return false;
        } else {
            currentTab.collapse();
            this.selectedTab = tab;
            this.selectedTab.expand();
            return true;
        }
    }

    /**
     * Shows the panel, then resolves the id to its entry before refreshUi, which reads that entry.
     */
    public void open(int state, boolean triggerLoad) {
        super.show3();
        this.state = ItemRepository.getItemById(state);
        refreshUi();
    }

    /**
     * Ranks 1 to 3 get icon regions from the screen; any other rank, including zero or negative
     * values, gets null, so applyRankStyle shows the rank text instead.
     */
    private TextureAtlas.AtlasRegion rankIcon(int position) {
        if (position == 1) {
            return this.screen.rankIconFirst;
        }
        if (position == 2) {
            return this.screen.rankIconSecond;
        }
        if (position == 3) {
            return this.screen.rankIconThird;
        }
        return null;
    }

    /**
     * Styles and places every widget from the loaded assets, then passes the assets to each
     * preallocated row. Label alignments use libGDX Align values: 1 is centre, 8 is left and 16 is
     * right.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.innerPanelRegion);
        this.innerPanel.centerOrigin();
        this.innerPanel.setScale(1.2f);
        this.innerPanel.setPosition(96.0f, 45.0f);
        this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.titleBar.setFontScale(1.0f);
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.listPanel.setEnabledRegion(assets.listRegion);
        this.listPanel.setPosition((800.0f - this.listPanel.getWidth()) - 10.0f, 425.0f);
        // ScrollPane uses its background's border widths as padding, so zeroing all four keeps the
        // inner area at the full 670 by 290 that layoutRows fills.
        NinePatchDrawable bgDrawable = new NinePatchDrawable(assets.backgroundPatch);
        bgDrawable.setLeftWidth(0.0f);
        bgDrawable.setRightWidth(0.0f);
        bgDrawable.setTopHeight(0.0f);
        bgDrawable.setBottomHeight(0.0f);
        this.scrollPane.getStyle().background = bgDrawable;
        this.headerBanner.setPatch(assets.headerPatch);
        // Same bounds as the scroll pane; the banner was added after it, so it draws over the
        // list.
        this.headerBanner.setBounds(65.0f, 70.0f, 670.0f, 290.0f);
        Label.LabelStyle tabStyle = new Label.LabelStyle(assets.font, Color.WHITE);
        this.personalTab.setRegions(assets.expandedRegion, assets.collapsedRegion, tabStyle);
        this.allianceTab.setRegions(assets.expandedRegion, assets.collapsedRegion, tabStyle);
        this.serverTab.setRegions(assets.expandedRegion, assets.collapsedRegion, tabStyle);
        this.rankLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        this.rankLabel.setAlignment(8);
        this.rankLabel.setFontScale(0.6f);
        // Placed 10 units above the scroll pane's top edge, at its left x.
        this.rankLabel.setBounds(this.scrollPane.getX(), this.scrollPane.getTop() + 10.0f, 100.0f, 20.0f);
        this.loadingIndicator.setRegions(assets.outerRing, assets.innerRing);
        // Centred at x 400 and y 215, the centre of the scroll pane (65 plus 335 and 70 plus 145);
        // the refresh button below uses the same centre.
        this.loadingIndicator.setPosition(400.0f - (this.loadingIndicator.getWidth() / 2.0f), 215.0f - (this.loadingIndicator.getHeight() / 2.0f));
        this.loadingIndicator.setSpinScale(0.5f);
        this.refreshButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
        this.refreshButton.setBaseScale(0.9f);
        this.refreshButton.setLabelScale(0.7f);
        this.refreshButton.setLabelPosition(0.0f, 5.0f);
        this.refreshButton.setPosition(400.0f - (this.refreshButton.getWidth() / 2.0f), 215.0f - (this.refreshButton.getHeight() / 2.0f));
        // Header columns line up with the row columns set in ScoreRow.applyScreen: rank at 10,
        // name at 80, the middle column at 390 and the score at 500, with labels at y 6 where the
        // rows use 2.
        this.myRankRow.init(assets);
        this.myRankRow.hideInfoBox();
        this.myRankRow.setSize(670.0f, 30.0f);
        this.myRankRow.titleLabel.setFontScale(0.7f);
        this.myRankRow.titleLabel.setBounds(10.0f, 6.0f, 40.0f, this.myRankRow.getHeight());
        this.myRankRow.titleLabel.setAlignment(1);
        this.myRankRow.valueLabel1.setFontScale(0.7f);
        this.myRankRow.valueLabel1.setBounds(80.0f, 6.0f, 300.0f, this.myRankRow.getHeight());
        this.myRankRow.valueLabel1.setAlignment(8);
        this.myRankRow.hiddenLabel.setFontScale(0.7f);
        this.myRankRow.hiddenLabel.setAlignment(1);
        this.myRankRow.hiddenLabel.setBounds(390.0f, 6.0f, 100.0f, this.myRankRow.getHeight());
        this.myRankRow.valueLabel2.setFontScale(0.7f);
        this.myRankRow.valueLabel2.setAlignment(16);
        this.myRankRow.valueLabel2.setBounds(390.0f, 6.0f, 100.0f, this.myRankRow.getHeight());
        this.myRankRow.timeLabel.setFontScale(0.7f);
        this.myRankRow.timeLabel.setAlignment(16);
        this.myRankRow.timeLabel.setBounds(500.0f, 6.0f, 160.0f, this.myRankRow.getHeight());
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i].applyScreen(assets);
        }
        this.countdownLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
        this.countdownLabel.setAlignment(1);
        this.countdownLabel.setBounds(65.0f, 30.0f, 670.0f, 20.0f);
        this.countdownLabel.setFontScale(0.7f);
    }

    /**
     * One 670 by 30 leaderboard line. Each of the three setters sets the visibility of every
     * label, so a reused row never keeps columns from its previous mode.
     */
    private static class ScoreRow extends ScalableGroup {
        /**
         * Set by the first applyScreen call; later calls change nothing, even with other assets.
         */
        private boolean initialized;
        private FlipSprite flipSprite = new FlipSprite();
        private PulsingImage pulsingImage;
        private TextLabel rankText;
        private TextLabel nameText;
        private TextLabel powerText;
        private PulsingImage iconImage;
        private TextLabel scoreText;
        private TextLabel hiddenLabel;

        public ScoreRow() {
            addActor(this.flipSprite);
            this.pulsingImage = new PulsingImage();
            addActor(this.pulsingImage);
            this.rankText = new TextLabel();
            addActor(this.rankText);
            this.nameText = new TextLabel();
            addActor(this.nameText);
            this.powerText = new TextLabel();
            addActor(this.powerText);
            this.iconImage = new PulsingImage();
            addActor(this.iconImage);
            this.scoreText = new TextLabel();
            addActor(this.scoreText);
            this.hiddenLabel = new TextLabel();
            addActor(this.hiddenLabel);
            setSize(670.0f, 30.0f);
        }

        public void applyScreen(CastleAssets assets) {
            if (!this.initialized) {
                this.initialized = true;
                this.flipSprite.setTextures(assets);
                this.flipSprite.setBounds(0.0f, 0.0f, 670.0f, 30.0f);
                this.rankText.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
                this.rankText.setFontScale(0.6f);
                this.rankText.setAlignment(1);
                this.rankText.setBounds(10.0f, 2.0f, 40.0f, 30.0f);
                this.nameText.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
                this.nameText.setFontScale(0.6f);
                this.nameText.setAlignment(8);
                this.nameText.setBounds(80.0f, 2.0f, 300.0f, 30.0f);
                this.nameText.setEllipse(true);
                this.powerText.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
                this.powerText.setFontScale(0.6f);
                this.powerText.setAlignment(16);
                this.powerText.setBounds(390.0f, 2.0f, 65.0f, 30.0f);
                this.powerText.setEllipse(true);
                // Gold icon beside the power column; only the server and alliance setters show it.
                this.iconImage.setRegion(assets.goldIcon);
                this.iconImage.centerOrigin();
                this.iconImage.setPosition(460.0f, (30.0f - this.iconImage.getHeight()) / 2.0f);
                this.iconImage.setScale(0.6f);
                this.scoreText.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
                this.scoreText.setFontScale(0.6f);
                this.scoreText.setAlignment(16);
                this.scoreText.setBounds(500.0f, 2.0f, 160.0f, 30.0f);
                this.scoreText.setEllipse(true);
                this.hiddenLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
                this.hiddenLabel.setFontScale(0.6f);
                this.hiddenLabel.setAlignment(1);
                this.hiddenLabel.setBounds(390.0f, 2.0f, 100.0f, 30.0f);
                this.hiddenLabel.setEllipse(true);
            }
        }

        public void highlight() {
            this.flipSprite.setOverlayVisible(true);
        }

        /**
         * Personal mode shows rank, player name and grouped score, and hides the power column and
         * its icon.
         */
        public void setPersonalRow(int rank, TextureAtlas.AtlasRegion iconRegion, InfoScore info) {
            this.rankText.setVisible(true);
            this.rankText.setText(Messages.formatMessage(1542, Integer.valueOf(rank)));
            String displayName = info.playerName;
            this.nameText.setVisible(true);
            this.nameText.setText(displayName);
            this.scoreText.setVisible(true);
            this.scoreText.setText(TextFormatter.formatGroupedLong(info.score.longValue()));
            this.powerText.setVisible(false);
            this.iconImage.setVisible(false);
            this.hiddenLabel.setVisible(false);
            applyRankStyle(rank, iconRegion);
        }

        /**
         * The name falls back to the bare player name when the guild name is null or empty;
         * otherwise message 1590 combines the guild and player names. The power column shows the
         * per-rank threshold.
         */
        public void setServerRow(int rank, TextureAtlas.AtlasRegion iconRegion, InfoScore info, int threshold) {
            this.rankText.setVisible(true);
            this.rankText.setText(Messages.formatMessage(1542, Integer.valueOf(rank)));
            CharSequence displayName = info.guildName;
            if (displayName == null || displayName.equals("")) {
                displayName = info.playerName;
            } else {
                displayName = Messages.formatMessage(1590, info.guildName, info.playerName);
            }
            this.nameText.setVisible(true);
            this.nameText.setText(displayName);
            this.powerText.setVisible(true);
            this.powerText.setText(TextFormatter.formatInt(threshold));
            this.iconImage.setVisible(true);
            this.scoreText.setVisible(true);
            this.scoreText.setText(TextFormatter.formatGroupedLong(info.score.longValue()));
            this.hiddenLabel.setVisible(false);
            applyRankStyle(rank, iconRegion);
        }

        /**
         * Alliance mode shows only the guild name, with the same threshold and score columns as
         * server mode.
         */
        public void setAllianceRow(int rank, TextureAtlas.AtlasRegion iconRegion, InfoScore info, int threshold) {
            this.rankText.setVisible(true);
            this.rankText.setText(Messages.formatMessage(1542, Integer.valueOf(rank)));
            this.nameText.setVisible(true);
            this.nameText.setText(info.guildName);
            this.powerText.setVisible(true);
            this.powerText.setText(TextFormatter.formatInt(threshold));
            this.iconImage.setVisible(true);
            this.scoreText.setVisible(true);
            this.scoreText.setText(TextFormatter.formatGroupedLong(info.score.longValue()));
            this.hiddenLabel.setVisible(false);
            applyRankStyle(rank, iconRegion);
        }

        // Top ranks show an icon instead of the number; rows alternate their background frame.
        private void applyRankStyle(int rank, TextureAtlas.AtlasRegion iconRegion) {
            if (iconRegion != null) {
                this.pulsingImage.setVisible(true);
                this.pulsingImage.setRegion(iconRegion);
                this.pulsingImage.centerOrigin();
                this.pulsingImage.setScale(0.8f);
                // x 15, vertically centred in the 30 high row, puts the icon over the rank column
                // it replaces.
                this.pulsingImage.setPosition(15.0f, (30.0f - this.pulsingImage.getHeight()) / 2.0f);
                this.rankText.setVisible(false);
            } else {
                this.pulsingImage.setVisible(false);
                this.rankText.setVisible(true);
            }
            // The background frame follows the displayed rank, not the row index: ranks 1, 2 and 3
            // give false, true and false, so filtered lists still alternate.
            this.flipSprite.reset();
            if ((rank & 1) == 0) {
                this.flipSprite.setSecondFrame(true);
            } else {
                this.flipSprite.setSecondFrame(false);
            }
        }
    }
}
