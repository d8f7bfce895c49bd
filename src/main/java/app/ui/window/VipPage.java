/*
 * A VIP title window that compares five titles side by side and offers three buy buttons for the
 * one that is selected. The constructor builds the actors once, and applyScreen styles and places
 * them. open shows the window and calls reload, which fills every text from VipTitleCache and
 * selects a column. selectTitle recolours that column and, through updateBuyButtons, sets which
 * buttons can be touched, while act refreshes the cooldown display about once a second. Each close
 * path stores one Runnable in pendingAction, and onClosed runs it once the window has closed.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.VipTitle;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager;
import app.city.hud.GameStage;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.config.table.VipTitleRecord;
import app.game.api.GameApis;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.MessageLog;
import app.guild.ui.RowPanel;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton2;
import app.ui.button.LabeledButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import game.data.VipTitleCache;

import java.util.ArrayList;
import java.util.Map;

public class VipPage
        extends BaseWindow {
    /**
     * Defines the order of the tabs, the table columns and the icons: index i in every per-title
     * array below refers to vipTitles[i].
     */
    public static final VipTitle[] vipTitles = {
            VipTitle.baron, VipTitle.viscount, VipTitle.earl, VipTitle.marquis, VipTitle.duke
    };
    /**
     * Centre x of each tab, parallel to vipTitles; the tabs are 126 wide, so centres 126 apart
     * make them touch edge to edge.
     */
    private static final int[] buttonXPositions = {148, 274, 400, 526, 652};
    /**
     * Holds at most one queued close action; while it is set, further close requests are ignored
     * until onClosed runs and clears it.
     */
    private Runnable pendingAction;
    private Runnable titleRefreshAction;
    private Runnable buyRefreshAction;
    private Runnable upgradeAction;
    /**
     * Column index of the highlighted title, or -1 when none is highlighted; selectTitle uses -1
     * to decide that every column must be reset.
     */
    int selectedIndex;
    /**
     * Seconds gathered by tickTimer toward the next once-a-second countdown refresh.
     */
    private float elapsedTime;
    private CollapsibleBox[] titleButtons;
    private VipTitleRecord[] titleInfos;
    private PulsingImage[] titleIcons;
    /**
     * Eight table rows, one per stat, each holding one cell per title.
     */
    private RowPanel[] infoRows;
    private TouchButton bannerPanel;
    private ScalableGroup listContent;
    private ScrollPane scrollPane;
    private FadePatchActor footerBanner;
    private ScalableGroup titleRow;
    private LabeledButton leftBuyButton;
    private LabeledButton centerBuyButton;
    private LabeledButton rightBuyButton;
    private LabelButton2 countdownLabel;
    /**
     * Plain actors laid over the buy buttons; they are made visible while a button is disabled so
     * that a tap on it still reaches a listener.
     */
    private Actor leftOverlay;
    private Actor centerOverlay;
    private Actor rightOverlay;

    public VipPage() {
        this.titleButtons = new CollapsibleBox[vipTitles.length];
        this.titleInfos = new VipTitleRecord[vipTitles.length];
        this.titleIcons = new PulsingImage[vipTitles.length];
        this.infoRows = new RowPanel[8];

        this.bannerPanel = new TouchButton();
        this.content.addActor(this.bannerPanel);


        // The scroll pane's widget; it stacks titleRow and then the eight info rows, and
        // layoutTitleRows relies on that child order.
        this.listContent = new ScalableGroup();

        this.scrollPane = new ScrollPane(this.listContent);

        // Only vertical scrolling is allowed; the table is exactly 670 wide.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 290.0F);
        this.content.addActor(this.scrollPane);


        this.footerBanner = new FadePatchActor();
        this.content.addActor(this.footerBanner);


        for (int i = 0; i < this.titleButtons.length; ++i) {
            this.titleButtons[i] = new CollapsibleBox();
            // Expanded and collapsed states share the same 126x42 rectangle, centred on
            // buttonXPositions[i].
            this.titleButtons[i].setExpandedBounds(buttonXPositions[i] - 63, 370.0F, 126.0F, 42.0F);
            this.titleButtons[i].setCollapsedBounds(buttonXPositions[i] - 63, 370.0F, 126.0F, 42.0F);
            this.content.addActor(this.titleButtons[i]);
        }

        this.titleRow = new ScalableGroup();
        this.titleRow.setSize(670.0F, 60.0F);
        this.listContent.addActor(this.titleRow);

        for (int i = 0; i < this.titleIcons.length; ++i) {
            this.titleIcons[i] = new PulsingImage();
            this.titleRow.addActor(this.titleIcons[i]);
        }

        for (int i = 0; i < this.infoRows.length; ++i) {
            this.infoRows[i] = new RowPanel();
            this.infoRows[i].setSize(670.0F, 30.0F);
            this.listContent.addActor(this.infoRows[i]);
        }

        this.leftBuyButton = new LabeledButton();
        this.content.addActor(this.leftBuyButton);

        this.centerBuyButton = new LabeledButton();
        this.content.addActor(this.centerBuyButton);

        this.rightBuyButton = new LabeledButton();
        this.content.addActor(this.rightBuyButton);

        this.countdownLabel = new LabelButton2();
        this.content.addActor(this.countdownLabel);

        // The overlays are added after their buttons, so a scene2d hit test, which tries later
        // children first, finds a visible overlay before the button beneath it.
        this.leftOverlay = new Actor();
        this.content.addActor(this.leftOverlay);

        this.centerOverlay = new Actor();
        this.content.addActor(this.centerOverlay);

        this.rightOverlay = new Actor();
        this.content.addActor(this.rightOverlay);

        // Runs last because every listener needs the actors built above.
        bindListeners();
    }

    /**
     * Reads each title's record from VipTitleCache into titleInfos, then writes one row label and
     * five cells for each of the eight rows; the records loaded here are also what the later rows
     * read.
     */
    private void fillInfoRows() {
        int i;
        for (i = 0; i < this.titleInfos.length; i++) {
            this.titleInfos[i] = VipTitleCache.getItem(vipTitles[i]);
        }
        this.infoRows[0].setTitleText(Messages.getMessage(2350));
        for (i = 0; i < vipTitles.length; i++) {
            // The speed value is multiplied by 60 before being formatted as seconds, so a speed of
            // 5 is shown as 300 seconds.
            this.infoRows[0].setRowText(i, TextFormatter.formatSeconds(this.titleInfos[i].getSpeed() * 60));
        }
        this.infoRows[1].setTitleText(Messages.getMessage(2351));
        for (i = 0; i < vipTitles.length; i++) {
            this.infoRows[1].setRowText(i, VipTitleCache.getTitleDesc(this.titleInfos[i].getRank()));
        }
        this.infoRows[2].setTitleText(Messages.getMessage(2352));
        for (i = 0; i < vipTitles.length; i++) {
            this.infoRows[2].setRowText(i, VipTitleCache.getTitleTip(this.titleInfos[i].getRank()));
        }
        this.infoRows[3].setTitleText(Messages.getMessage(2353));
        for (i = 0; i < vipTitles.length; i++) {
            this.infoRows[3].setRowText(i, TextFormatter.formatGroupedLong(this.titleInfos[i].getRange()));
        }
        this.infoRows[4].setTitleText(Messages.getMessage(2354));
        for (i = 0; i < vipTitles.length; i++) {
            int keyId;
            // Boolean flags are shown as one of two shared messages, 2356 when true and 2357 when
            // false; row 5 below uses the same pair.
            if (this.titleInfos[i].isVisible()) {
                keyId = 2356;
            } else {
                keyId = 2357;
            }
            this.infoRows[4].setRowText(i, Messages.getMessage(keyId));
        }
        this.infoRows[5].setTitleText(Messages.getMessage(2355));
        for (i = 0; i < vipTitles.length; i++) {
            int i2;
            if (this.titleInfos[i].isEnabled()) {
                i2 = 2356;
            } else {
                i2 = 2357;
            }
            this.infoRows[5].setRowText(i, Messages.getMessage(i2));
        }
        this.infoRows[6].setTitleText(Messages.getMessage(2534));
        for (i = 0; i < vipTitles.length; i++) {
            this.infoRows[6].setRowText(i, TextFormatter.formatSlashLong(this.titleInfos[i].getHp()));
        }
        this.infoRows[7].setTitleText(Messages.getMessage(2535));
        for (i = 0; i < vipTitles.length; i++) {
            this.infoRows[7].setRowText(i, TextFormatter.formatLongPercent(this.titleInfos[i].getShield()));
        }
    }

    /**
     * Tab labels come from the rank of each title's cached record, not from the VipTitle constant
     * itself.
     */
    private void refreshTitleLabels() {
        for (int i = 0; i < this.titleButtons.length; i++) {
            int titleId = VipTitleCache.getItem(vipTitles[i]).getRank();
            this.titleButtons[i].setText(VipTitleCache.getTitleName(titleId));
        }
    }

    /**
     * Called on every open; it clears any stale pendingAction and resets selectedIndex to -1, so
     * the selectTitle call at the end always takes its full-reset branch rather than returning
     * early.
     */
    private void reload() {
        int i;
        this.pendingAction = null;
        this.selectedIndex = -1;
        this.elapsedTime = 0.0F;
        this.titleLabel.setText(Messages.getMessage(2359));
        this.leftBuyButton.setText(Messages.getMessage(2363));
        this.countdownLabel.setPrimaryText(Messages.getMessage(2366));
        this.centerBuyButton.setText(Messages.getMessage(2364));
        this.rightBuyButton.setText(Messages.getMessage(2365));
        refreshTitleLabels();
        fillInfoRows();
        VipTitle currentTitle = GameSync.vipState.getVipTitle();
        int desiredIndex = -1;
        for (i = 0; i < vipTitles.length; i++) {
            if (vipTitles[i] == currentTitle) {
                desiredIndex = i;
                break;
            }
        }
        // A current title at index 0 or one missing from vipTitles both fall back to
        // selectTitle(0).
        if (desiredIndex > 0 && desiredIndex < vipTitles.length) {
            selectTitle(desiredIndex);
        } else {
            selectTitle(0);
        }
    }

    /**
     * Shows the price from each of the first three records for the selected title: the left button
     * shows item 0's attack, and the centre and right buttons show the defense of items 1 and 2.
     * The list must therefore hold at least three entries.
     */
    private void updateBuyButtons() {
        if (this.selectedIndex >= 0 && this.selectedIndex < vipTitles.length) {
            ArrayList<VipTitleRecord> items = VipTitleCache.getItems(vipTitles[this.selectedIndex]);
            this.leftBuyButton.setSubText(TextFormatter.clearedBuilder().append(items.get(0).getAttack()));
            this.centerBuyButton.setSubText(TextFormatter.clearedBuilder().append(items.get(1).getDefense()));
            this.rightBuyButton.setSubText(TextFormatter.clearedBuilder().append(items.get(2).getDefense()));
        }
        // The left button is handled by updateCountdown using the cooldown state, and the centre
        // and right buttons follow computeBuyState below.
        updateCountdown();
        switch (computeBuyState()) {
            case buy_enable:
                this.centerBuyButton.setTouchable(Touchable.enabled);
                this.centerOverlay.setVisible(false);
                this.rightBuyButton.setTouchable(Touchable.enabled);
                this.rightOverlay.setVisible(false);
                return;

            case buy_disable:
                this.centerBuyButton.setTouchable(Touchable.disabled);
                this.centerOverlay.setVisible(true);
                this.rightBuyButton.setTouchable(Touchable.disabled);
                this.rightOverlay.setVisible(true);
                return;

            default:
                return;
        }
    }

    /**
     * Chooses among three layouts for the bottom-left slot: an enabled button, a disabled button
     * under a visible overlay, or the countdown label in place of the button while the overlay
     * still catches taps.
     */
    private void updateCountdown() {
        switch (computeDisplayState()) {
            case buy_enable:
                this.countdownLabel.setVisible(false);
                this.leftBuyButton.setVisible(true);
                this.leftBuyButton.setTouchable(Touchable.enabled);
                this.leftOverlay.setVisible(false);
                return;

            case buy_disable:
                this.countdownLabel.setVisible(false);
                this.leftBuyButton.setVisible(true);
                this.leftBuyButton.setTouchable(Touchable.disabled);
                this.leftOverlay.setVisible(true);
                return;

            case time_countdown:
                // The synced clock and the last cheap-buy time are in milliseconds, so the
                // difference is divided by 1000 and taken from 604800 seconds (seven days); 1000 s
                // after a purchase this shows 603800 s.
                long remaining = 604800L - (GameSync.getSyncedTime() - GameSync.vipState.getLastCheapBuyTime()) / 1000L;
                this.countdownLabel.setSecondaryText(TextFormatter.formatSeconds(remaining));
                this.countdownLabel.setVisible(true);
                this.leftBuyButton.setVisible(false);
                this.leftOverlay.setVisible(true);
                return;

            default:
                return;
        }
    }

    /**
     * Stacks the children downward from y = -2 and then shifts them all up so they sit in positive
     * space. With a 60-high title row and eight 30-high rows, y ends at -302 and the total height
     * is 304; this is above the 290 minimum, so the rows span y 2..302.
     */
    private void layoutTitleRows() {
        Array<Actor> children = this.listContent.getChildren();
        float y = -2.0F;
        int n = children.size;
        for (int i = 0; i < n; i++) {
            Actor child = children.get(i);
            y -= child.getHeight();
            child.setPosition(0.0F, y);
        }
        float totalHeight = -y;
        totalHeight += 2.0F;
        // A short table is padded to the pane's 290-pixel height, and the bounds' y of totalHeight
        // - 290 is 0 in that case.
        if (totalHeight < 290.0F) {
            totalHeight = 290.0F;
        }
        int n2 = children.size;
        for (int i = 0; i < n2; i++) {
            children.get(i).moveBy(0.0F, totalHeight);
        }
        this.listContent.setBounds(0.0F, totalHeight - 290.0F, 670.0F, totalHeight);
        this.scrollPane.invalidate();
        // Scroll position 0 is the top in ScrollPane; updateVisualScroll makes it jump there
        // instead of animating.
        this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
    }

    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * Decides the left button's slot. The cooldown takes priority: less than 604800000 ms since
     * the last cheap buy always gives time_countdown, whatever title is selected.
     */
    final BuyState computeDisplayState() {
        if (GameSync.getSyncedTime() - GameSync.vipState.getLastCheapBuyTime() < 604800000L) {
            return BuyState.time_countdown;
        }
        // A title counts as buyable when its VipTitle ordinal is at least that of the player's
        // current title; lower titles get buy_disable.
        if (this.selectedIndex >= 0 && this.selectedIndex < vipTitles.length && vipTitles[this.selectedIndex].ordinal() >= GameSync.vipState
                .getVipTitle().ordinal()) {
            return BuyState.buy_enable;
        }
        return BuyState.buy_disable;
    }

    /**
     * Same ordinal test as computeDisplayState, but without the cooldown, for the centre and right
     * buttons.
     */
    final BuyState computeBuyState() {
        if (this.selectedIndex >= 0 && this.selectedIndex < vipTitles.length && vipTitles[this.selectedIndex].ordinal() >= GameSync.vipState
                .getVipTitle().ordinal()) {
            return BuyState.buy_enable;
        }
        return BuyState.buy_disable;
    }

    /**
     * Each overlay gets a listener separate from its button's, so taps on a disabled option go to
     * their own handler. Tab listeners carry their index, which they pass on to select that
     * column.
     */
    private void bindListeners() {
        this.titleRefreshAction = new EmptyRunnable22(this);
        this.buyRefreshAction = new HideVipWindowTask(this);

        this.bannerPanel.setClickListener(new RefreshClickListener2(this));

        int n = this.titleButtons.length;
        for (int idx = 0; idx < n; idx++) {
            this.titleButtons[idx].addListener(new IndexedClickListener(this, idx));
        }

        this.leftOverlay.addListener(new TimeCountdownClickListener(this));

        this.centerOverlay.addListener(new BuyDisableClickListener(this));

        this.rightOverlay.addListener(new BuyButtonListener(this));

        this.leftBuyButton.setClickListener(new VipTitleSelectListener(this));

        this.centerBuyButton.setClickListener(new VipTitleClick(this));

        this.rightBuyButton.setClickListener(new VipTitleClickListener(this));

        this.upgradeAction = new OpenShopTask2(this);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // Redraws only the countdown state once a second, not the whole button set.
        if (tickTimer(delta)) {
            updateCountdown();
        }
    }


    @Override
    public void onHold() {
        super.onHold();
        GameStage stage = (GameStage) getStage();
        if (stage != null)
            stage.checkVipTutorial();
    }


    /**
     * Each of the three close paths queues a different action and passes different flags to
     * setClosingMode; the first request wins until onClosed clears pendingAction.
     */
    @Override
    public void close() {
        if (this.pendingAction == null) {
            this.pendingAction = this.buyRefreshAction;
            setClosingMode(false, true);
        }
    }


    @Override
    protected void requestClose() {
        if (this.pendingAction == null) {
            this.pendingAction = this.titleRefreshAction;
            setClosingMode(true, false);
        }
    }


    public void showUpgradePanel() {
        if (this.pendingAction == null) {
            this.pendingAction = this.upgradeAction;
            setClosingMode(false, true);
        }
    }


    @Override
    public void open(boolean b) {
        show3();
        reload();
    }


    @Override
    public void onClosed() {
        // The queued action runs before the base class finishes closing and is cleared, so it runs
        // once per close.
        runPendingAction();
        super.onClosed();
    }


    /**
     * Checks the record's price against stock: Diamond must cover getDefense and Gold must cover
     * getAttack. When both suffice it sends the purchase, shows a green message and closes. When
     * gold is short it opens the confirm window; otherwise only diamonds are short and the upgrade
     * action is queued.
     */
    void purchaseTitle(VipTitleRecord record) {
        Map<ResourceInfo.ResourceType, ResourceManager.ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
        if (resources.get(ResourceInfo.ResourceType.Diamond).amount >= record.getDefense() && resources
                .get(ResourceInfo.ResourceType.Gold).amount >= record.getAttack()) {
            GameApis.vipApi.buyVip(record.getTitle(), record.getMaxHp());
            MessageLog.showMessage(Messages.formatMessage(2422, new Object[]{VipTitleCache
                    .getTitleName(record.getRank()), Integer.valueOf(record.getMaxHp())}), Color.GREEN);
            // close() only queues buyRefreshAction if nothing else is pending.
            close();
            SoundPlayer.play("audio/vip_buy_button.ogg");
        } else if (resources.get(ResourceInfo.ResourceType.Gold).amount < record.getAttack()) {
            BuildActionPanel confirmWindow = (BuildActionPanel) WindowManager.getWindow(WindowManager.WindowType.confirmWindow);

            if (confirmWindow != null)
                confirmWindow.openBuyVip(record, true);
        } else {
            showUpgradePanel();
        }
    }


    /**
     * newIndex must be a valid column (0 to 4) because it indexes the arrays unchecked. A previous
     * valid selection resets only its own column, while -1 resets every tab, cell and icon, since
     * the prior state is unknown.
     */
    void selectTitle(int newIndex) {
        if (this.selectedIndex == newIndex) {
            return;
        }

        if (this.selectedIndex >= 0 && this.selectedIndex < vipTitles.length) {
            this.titleButtons[this.selectedIndex].collapse();
            for (int i = 0; i < this.infoRows.length; i++) {
                this.infoRows[i].setRowColor(this.selectedIndex, GameConfig.COLOR_CREAM);
            }
            this.titleIcons[this.selectedIndex].setColor(Color.GRAY);
        } else {
            for (int i = 0; i < this.titleButtons.length; i++) {
                this.titleButtons[i].collapse();
            }
            int row, col;
            for (row = 0; row < this.infoRows.length; row++) {
                col = this.infoRows[row].getRowCount();
                for (int i = 0; i < col; i++) {
                    this.infoRows[row].setRowColor(i, GameConfig.COLOR_CREAM);
                }
            }
            for (col = 0; col < this.titleIcons.length; col++) {
                this.titleIcons[col].setColor(Color.GRAY);
            }
        }

        this.selectedIndex = newIndex;
        this.titleButtons[this.selectedIndex].expand();
        for (int i = 0; i < this.infoRows.length; i++) {
            this.infoRows[i].setRowColor(this.selectedIndex, GameConfig.COLOR_MEADOW_GREEN);
        }
        this.titleIcons[this.selectedIndex].setColor(Color.WHITE);
        // Buy-button state depends on selectedIndex, so this call must come after the assignment
        // above.
        updateBuyButtons();
    }


    @Override
    public void applyScreen(CastleAssets assets) {
        float currentX;
        super.applyScreen(assets);

        this.headerIcon.setRegion(assets.titleIcon);
        this.headerIcon.centerOrigin();
        this.headerIcon.setScale(1.2F);
        this.headerIcon.setPosition(96.0F, 45.0F);

        this.titleLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.titleLabel.setFontScale(1.0F);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setBounds(300.0F, 420.0F, 200.0F, 60.0F);

        this.closeButton.setEnabledRegion(assets.closeButtonRegion);
        this.closeButton.setPosition(800.0F - this.closeButton.getWidth() - 10.0F, 425.0F);

        this.bannerPanel.setEnabledRegion(assets.enabledBannerRegion);
        this.bannerPanel.setPosition(10.0F, 425.0F);

        BaseDrawable bgDrawable = new NinePatchDrawable(assets.backgroundPatch);
        bgDrawable.setLeftWidth(0.0F);
        bgDrawable.setRightWidth(0.0F);
        bgDrawable.setTopHeight(0.0F);
        bgDrawable.setBottomHeight(0.0F);
        this.scrollPane.getStyle().background = bgDrawable;

        this.footerBanner.setPatch(assets.footerPatch);
        this.footerBanner.setBounds(65.0F, 70.0F, 670.0F, 290.0F);

        Label.LabelStyle btnLabelStyle = new Label.LabelStyle(assets.font, Color.WHITE);

        int i;
        for (i = 0; i < this.titleButtons.length; i++) {
            this.titleButtons[i].setRegions(assets.expandedRegion, assets.collapsedRegion, btnLabelStyle);
        }

        // Icons are centred in the same 90-wide columns the row cells use, starting at x = 200.
        // For column 1 the centre is 290 + 45 = 335, minus half the icon's width.
        for (i = 0, currentX = 200.0F; i < this.titleIcons.length; i++, currentX += 90.0F) {
            int titleId = VipTitleCache.getItem(vipTitles[i]).getRank();
            this.titleIcons[i].setRegion(VipTitleCache.getTitleIcon(titleId, assets));
            this.titleIcons[i].setPosition(currentX + 45.0F - this.titleIcons[i].getWidth() / 2.0F, 5.0F);
        }

        for (i = 0; i < this.infoRows.length; i++) {
            RowPanel panel = this.infoRows[i];
            panel.setup(assets);
            panel.setSize(670.0F, 30.0F);
            panel.toggleRow(i);
            panel.setTitleBounds(10.0F, 4.0F, 190.0F, 30.0F);
            int count = panel.getRowCount();
            for (int j = 0; j < count; j++) {
                panel.setRowBounds(j, 200.0F + (j * 90.0F), 4.0F, 90.0F, 30.0F);
            }
        }

        // Runs after the rows are resized above, because the stacking uses each child's current
        // height.
        layoutTitleRows();

        this.countdownLabel.setEnabledAndDisabledRegions(assets.font, assets.buttonRegion, assets.buttonRegion);
        this.countdownLabel.setBaseScale(1.0F);
        this.countdownLabel.setFontScales(0.6F, 0.6F);
        this.countdownLabel.setPrimaryPosition(0.0F, 15.0F);
        this.countdownLabel.setSecondaryPosition(0.0F, -5.0F);
        this.countdownLabel.setTouchable(Touchable.disabled);
        this.countdownLabel.setPosition(this.scrollPane.getX(), 12.0F);

        this.leftBuyButton.setupRegions(assets.font, assets.enabledRegion, assets.buttonRegion, assets.disabledRegion);
        this.leftBuyButton.setBaseScale(1.0F);
        this.leftBuyButton.setFontScales(0.6F, 0.6F);
        this.leftBuyButton.setLabelPosition(22.0F, 17.0F);
        this.leftBuyButton.setSubPosition(22.0F, -4.0F);
        this.leftBuyButton.setOverlayPosition(22.0F, 10.0F);
        // The left button lines up with the pane's left edge (x = 65), the centre button is
        // centred on x = 400, and the right button ends at the pane's right edge (x = 735).
        this.leftBuyButton.setPosition(this.scrollPane.getX(), 12.0F);

        // Each overlay copies its button's bounds and base scale, with the origin at its centre,
        // so it covers exactly the area the button draws.
        this.leftOverlay.setBounds(this.leftBuyButton.getX(), this.leftBuyButton.getY(),
                this.leftBuyButton.getWidth(), this.leftBuyButton.getHeight());
        this.leftOverlay.setOrigin(this.leftOverlay.getWidth() / 2.0F, this.leftOverlay.getHeight() / 2.0F);
        this.leftOverlay.setScale(this.leftBuyButton.getBaseScale());

        this.centerBuyButton.setupRegions(assets.font, assets.enabledRegion, assets.buttonRegion, assets.alternateDisabledRegion);
        this.centerBuyButton.setBaseScale(1.0F);
        this.centerBuyButton.setFontScales(0.6F, 0.6F);
        this.centerBuyButton.setLabelPosition(22.0F, 17.0F);
        this.centerBuyButton.setSubPosition(22.0F, -4.0F);
        this.centerBuyButton.setOverlayPosition(22.0F, 10.0F);
        this.centerBuyButton.setPosition(400.0F - this.centerBuyButton.getWidth() / 2.0F, 12.0F);

        this.centerOverlay.setBounds(this.centerBuyButton.getX(), this.centerBuyButton.getY(),
                this.centerBuyButton.getWidth(), this.centerBuyButton.getHeight());
        this.centerOverlay.setOrigin(this.centerOverlay.getWidth() / 2.0F, this.centerOverlay.getHeight() / 2.0F);
        this.centerOverlay.setScale(this.centerBuyButton.getBaseScale());

        this.rightBuyButton.setupRegions(assets.font, assets.enabledRegion, assets.buttonRegion, assets.alternateDisabledRegion);
        this.rightBuyButton.setBaseScale(1.0F);
        this.rightBuyButton.setFontScales(0.6F, 0.6F);
        this.rightBuyButton.setLabelPosition(22.0F, 17.0F);
        this.rightBuyButton.setSubPosition(22.0F, -4.0F);
        this.rightBuyButton.setOverlayPosition(22.0F, 10.0F);
        this.rightBuyButton.setPosition(this.scrollPane.getRight() - this.rightBuyButton.getWidth(), 12.0F);

        this.rightOverlay.setBounds(this.rightBuyButton.getX(), this.rightBuyButton.getY(),
                this.rightBuyButton.getWidth(), this.rightBuyButton.getHeight());
        this.rightOverlay.setOrigin(this.rightOverlay.getWidth() / 2.0F, this.rightOverlay.getHeight() / 2.0F);
        this.rightOverlay.setScale(this.rightBuyButton.getBaseScale());
    }

    /**
     * Returns true when more than a second has gathered and keeps the remainder. A long frame of
     * 3.5 s yields a single tick, and the leftover 2.5 s produces further ticks on the next
     * frames.
     */
    private boolean tickTimer(float delta) {
        this.elapsedTime += delta;

        if (this.elapsedTime > 1.0F) {
            this.elapsedTime--;
            return true;
        }

        return false;
    }

    /**
     * time_countdown is produced only by computeDisplayState; computeBuyState returns just the two
     * buy states.
     */
    enum BuyState {
        time_countdown, buy_disable, buy_enable;
    }
}
