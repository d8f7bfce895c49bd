/*
 * Shows one mail's event reward report inside a sliding panel. setReport stores the mail and its
 * report, then refresh fills the header and rebuilds a scrolling list: a description, a
 * claim-status line, a heading row, an optional diamond row and one pooled RewardRow per reward
 * entry. While the panel is acting, act re-runs updateClaimState about once a second, so the
 * countdown and the claim button's touchability follow the synced clock. Close and back requests
 * only record a task in pendingTask, and onHidden runs that task once before returning the pooled
 * rows. applyScreen supplies the fonts, regions and fixed positions, and it also styles the
 * diamond row.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.RewardReport;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.ItemInfoBase;
import app.config.table.SkillInfo;
import app.guild.ui.InfoRow;
import app.guild.ui.ItemSlot2;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;
import game.data.ItemRegistry;
import game.data.ItemRepository;

import java.util.List;

public class MailRewardScreen extends SlidingPanel
{
    /**
     * One 670x72 reward line holding an item icon, a name label and a count label placed just
     * right of the name text. populateRewards takes rows from the libGDX Pools cache and
     * clearRewardRows returns them. reset only undoes scale and actions, so the applied style and
     * the last text stay on a reused instance.
     */
    public static class RewardRow extends ScalableGroup implements Pool.Poolable
    {
        private ItemSlot2 icon = new ItemSlot2();
        private TextLabel titleLabel;
        private TextLabel valueLabel;
        /**
         * Set once applyStyle has run. reset leaves it set, so a pooled row is styled only on its
         * first use.
         */
        private boolean claimed;

        public RewardRow()
        {

            addActor(icon);

            titleLabel = new TextLabel();
            addActor(titleLabel);

            valueLabel = new TextLabel();
            addActor(valueLabel);

            setSize((670.0f), (72));
            // A centred origin makes any scaling act around the row's middle.
            setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
        }

        @Override
        public void reset() {
            // Pools.free calls this when the row returns to the pool. Icon, text and the claimed
            // flag are kept and get overwritten by the next setItem or setRegionItem.
            this.setScale(1);
            this.clearActions();
        }

        public void setItem(ItemInfoBase item, long count, CastleAssets assets)
        {
            this.icon.setItem(item, assets);
            this.icon.setScale(0.83f);
            this.titleLabel.setText(ItemRegistry.getItemNameWithCount(item));
            this.valueLabel.setText(TextFormatter.formatMultiplierLong(count));
            // The count label starts 20 units past the end of the rendered name, so titleLabel
            // must already have its x and its text. For example, x 270 and a 150-wide name put the
            // count at 440.
            this.valueLabel.setBounds(
                    this.titleLabel.getX() + this.titleLabel.getTextBounds().width + 20,
                    4,
                    100,
                    getHeight());
        }

        public void setRegionItem(TextureAtlas.AtlasRegion icon, TextureAtlas.AtlasRegion back, long count)
        {
            // Uses the same layout as setItem but takes explicit atlas regions and a fixed message
            // for the name. populateRewards uses it for the diamond row.
            this.icon.setRegions(back, icon);
            this.icon.setScale(0.83f);
            this.titleLabel.setText(Messages.getMessage(1419));
            this.valueLabel.setText(TextFormatter.formatMultiplierLong(count));
            this.valueLabel.setBounds(
                    this.titleLabel.getX() + this.titleLabel.getTextBounds().width + 20,
                    4,
                    100,
                    getHeight());
        }

        public void applyStyle(CastleAssets assets)
        {
            // The flag means fonts and positions are set only once per instance, even though
            // populateRewards calls this on every reuse of a pooled row.
            if (this.claimed) {
                return;
            }
            this.claimed =  true;
            this.icon.initLabel(assets);
            this.icon.setPosition(180, 0);
            this.titleLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_CREAM));
            this.titleLabel.setFontScale(0.6f);
            // Alignment 8 is libGDX Align.left.
            this.titleLabel.setAlignment(8);
            this.titleLabel.setBounds(270, 4, 200, getHeight());
            this.valueLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_CREAM));
            this.valueLabel.setFontScale(0.6f);
            this.valueLabel.setAlignment(8);
        }
    }

    /**
     * The task chosen by the first close or back request. While it is set, further requests are
     * ignored, and onHidden runs it and clears it.
     */
    Runnable pendingTask;
    private Runnable rewardTask;
    private Runnable refreshTask;
    Runnable closeTask;
    private int rankValue;
    private int rankTotal;
    private float elapsedTime;
    /**
     * Runs once right after the next draw and is then cleared. scheduleAfterDraw sets it.
     */
    private Runnable afterDrawTask;
    Mail mail;
    RewardReport mailReport;
    boolean enabled = true;
    float topOffset = (80);
    float listHeight = (520);
    /**
     * rewardIds receives the raw reward item ids. ItemRegistry.countRuns fills rewardKinds and
     * rewardCounts from them, and populateRewards reads those two in step by index, using
     * rewardKinds values as item ids.
     */
    private IntArray rewardIds = new IntArray(16);
    private IntArray rewardKinds = new IntArray(16);
    private LongArray rewardCounts = new LongArray(16);
    private TouchButton headerImage = new TouchButton();
    private FadePatchActor headerBar;
    private TextLabel titleLabel;
    private TextLabel timestampLabel;
    FadingImage starButton;
    private ScalableGroup contentGroup;
    private ScrollPane scrollPane;
    private FadePatchActor scrollBackground;
    private LabelButton collectButton;
    private LabelButton claimButton;
    /**
     * This row is kept outside the pool and styled in applyScreen. It is added to the list only
     * when the report carries diamonds.
     */
    private RewardRow diamondRow;
    private TextLabel descriptionLabel;
    private TextLabel statusLabel;
    private InfoRow infoRow;

    public MailRewardScreen()
    {
        super();
        this.content.addActor(headerImage);
        this.headerBar = new FadePatchActor();
        this.content.addActor(this.headerBar);
        this.titleLabel = new TextLabel();
        this.content.addActor(this.titleLabel);
        this.timestampLabel = new TextLabel();
        this.content.addActor(timestampLabel);
        this.starButton = new FadingImage();
        this.starButton.setTouchable(Touchable.enabled);
        this.starButton.addListener(new StarToggleListener(this));
        this.content.addActor(starButton);
        this.contentGroup = new ScalableGroup();
        this.scrollPane = new ScrollPane(this.contentGroup);
        // Only vertical scrolling is allowed. The 670x280 viewport at (65,70) matches the size
        // populateRewards lays the content out against.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setBounds((65), (70), (670), (280));
        this.content.addActor(this.scrollPane);
        this.scrollBackground = new FadePatchActor();
        this.content.addActor(this.scrollBackground);
        this.collectButton = new LabelButton();
        this.content.addActor(this.collectButton);
        this.claimButton = new LabelButton();
        this.content.addActor(this.claimButton);
        this.diamondRow = new RewardRow();
        this.descriptionLabel = new TextLabel();
        this.statusLabel = new TextLabel();
        this.infoRow = new InfoRow();
        // createTasks must run here, because onBackPressed and requestClose copy these fields into
        // pendingTask, and a null copy would leave the guard open.
        createTasks();
        bindButtons();
    }

    /**
     * Lays the list out top-down with y measured downward from 0, then shifts every child up by
     * the total height so the first item sits at the top. For example, a 40-high description gives
     * rowY -52, a 20-high status moves it to -88, the heading sits at -124, a diamond row at -196,
     * and two reward rows at -268 and -340. The total is 346, so children move up 346 and the
     * group spans y -66 to 280.
     */
    private void populateRewards()
    {
        fillRewardLists();
        // The activity kind picks the message: alliance activities use 2850 and every other kind
        // uses 2849.
        SkillInfo activity = ItemRepository.getItemById(this.mailReport.activityId);
        int reportBody;
        switch(activity.getKind())
        {
        case alliance:
            reportBody = 2850;
            break;
        default:
            reportBody = 2849;
        }

        this.descriptionLabel.setText(Messages.formatMessage(
                reportBody,
                TextFormatter.formatGroupedLong(this.mailReport.score),
                this.mailReport.rank,
                ItemRepository.getTitleText(activity.getAttack())));

        // Each text block gets 6 units of padding over its measured text height, and the label
        // sits 3 above the row's base so that padding is split evenly.
        float descriptionHeight = this.descriptionLabel.getTextBounds().height + (6);
        float rowY = -6 - descriptionHeight;

        this.descriptionLabel.setY(rowY + 3);
        this.descriptionLabel.setHeight(descriptionHeight);
        this.contentGroup.addActor(this.descriptionLabel);
        // updateClaimState sets the status text, so it must run before that text's height is
        // measured below.
        this.updateClaimState();
        float statusHeight = this.statusLabel.getTextBounds().height + (6);

        rowY = rowY - (10.0f + statusHeight);
        this.statusLabel.setY(3 + rowY);
        this.statusLabel.setHeight(statusHeight);
        this.contentGroup.addActor(this.statusLabel);

        rowY -= 36.0F;
        this.contentGroup.addActor(this.infoRow);
        this.infoRow.setLabelScale(0.7F);
        this.infoRow.setVisibleLabels(1);
        this.infoRow.setNormal();
        this.infoRow.setBounds(0.0F, rowY, (670), 30.0F);
        this.infoRow.titleLabel.setText(
                Messages.getMessage(1443));
        this.infoRow.titleLabel.setAlignment(1);
        this.infoRow.titleLabel.setBounds(0.0F, (6), (670), 30.0F);
        int index;
        // The diamond row is added only for a positive diamond reward; zero leaves no row.
        if (this.mailReport.reward_diamond > 0L)
        {
            rowY -= this.diamondRow.getHeight();
            this.diamondRow.setRegionItem(screen.diamondRegion,
                    screen.diamondBackRegion, this.mailReport.reward_diamond);
            this.diamondRow.setPosition(0.0F, rowY);
            this.contentGroup.addActor(this.diamondRow);

        }

        index = 0;
        for (int count = this.rewardKinds.size; index < count; ++index)
        {

            int itemId = this.rewardKinds.get(index);
            long amount = this.rewardCounts.get(index);
            rowY -= 72.0F;
            ItemInfoBase item = ItemRegistry.getItem(itemId);
            // Rows come from the shared Pools cache. applyStyle runs before setItem because
            // setItem places the count from titleLabel's x.
            RewardRow row = Pools.obtain(RewardRow.class);
            row.applyStyle(screen);
            row.setItem(item, amount, screen);
            row.setPosition(0.0F, rowY);
            this.contentGroup.addActor(row);
        }

        // The total height is the distance from 0 to the last row's bottom plus 6 of padding.
        // Below 280, the viewport height, it is raised to 280 so a short list still starts at the
        // top of the view.
        float totalHeight = 0.0F - (rowY - (6));
        if (totalHeight <= 280.0)
        {
            totalHeight = 280.0F;
        }

        Array<Actor> children = this.contentGroup.getChildren();

        for (int index2 = children.size - 1; index2 >= 0; --index2)
        {
            children.get(index2).moveBy(0.0F, totalHeight);
        }

        // The group's bottom is placed at 280 minus its height, so a taller list extends below the
        // viewport and can be scrolled.
        this.contentGroup.setBounds(0.0F, 280 - totalHeight, (670), totalHeight);
        this.scrollPane.invalidate();
        // A scroll Y of 0 shows the top of the list after each rebuild.
        this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
    }
    /**
     * There are three outcomes. An acquired report disables the claim button with message 2634.
     * Before the deadline the button is enabled and shows the time left; for example, a deadline
     * 90,500 ms ahead shows 90 seconds after the integer division. At or past the deadline the
     * button is disabled with message 2635.
     */
    final void updateClaimState() {
        if (this.mailReport.is_acquired) {
            this.claimButton.setTouchable(Touchable.disabled);
            this.statusLabel.setText(Messages.getMessage(2634));
        } else if (GameSync.getSyncedTime() < this.mailReport.last_time_to_acquire) {
            this.claimButton.setTouchable(Touchable.enabled);
            this.statusLabel.setText(Messages.formatMessage(
                    2633, TextFormatter.formatSeconds(
                            (this.mailReport.last_time_to_acquire - GameSync.getSyncedTime()) / 1000L)));
        } else {
            this.claimButton.setTouchable(Touchable.disabled);
            this.statusLabel.setText(Messages.getMessage(2635));
        }
    }

    /**
     * Runs the recorded task at most once. Clearing it reopens the guard used by onBackPressed and
     * requestClose.
     */
    private void runPendingTask() {
        if (this.pendingTask != null) {
            this.pendingTask.run();
            this.pendingTask = null;
        }
    }

    /**
     * Returns every pooled RewardRow to the pool, skipping diamondRow because the screen owns it,
     * then detaches all children. The labels and info row are simply re-added on the next
     * populate.
     */
    private void clearRewardRows() {
        Array<Actor> children = this.contentGroup.getChildren();
        int index = 0;
        for (int count = children.size; index < count; ++index) {
            Actor actor = children.get(index);
            if (actor instanceof RewardRow && actor != this.diamondRow) {
                Pools.free(actor);
            }
        }

        this.contentGroup.clear();
    }

    /**
     * Cleared first, so a refresh never keeps ids from the previous mail. A report with no item
     * ids leaves it empty.
     */
    private void fillRewardLists() {
        this.rewardIds.clear();

        List<Integer> reward_itemIds = this.mailReport.reward_itemIds;
        int index = 0;
        for (int count = reward_itemIds.size(); index < count; ++index) {
            this.rewardIds.add(reward_itemIds.get(index));
        }

        ItemRegistry.countRuns(this.rewardIds,
                this.rewardKinds, this.rewardCounts);
    }
    private void bindButtons() {
        this.headerImage.setClickListener(new NavigationClickListener(this));
        this.collectButton.setClickListener(new SendMailClickListener(this));
        this.claimButton.setClickListener(new RewardClaimListener(this));
    }
    private void createTasks() {
        this.rewardTask = new EmptyRefreshTask(this);
        this.refreshTask = new ExitGameTask(this);
        this.closeTask = new ReloadTask(this);
    }
    /**
     * Claim state is polled about once per second of accumulated frame time rather than on every
     * frame.
     */
    @Override
    public void act(float delta)
    {
        super.act(delta);

        if (this.tickSecond(delta)) {
            this.updateClaimState();
        }
    }

    /**
     * afterDrawTask is cleared after it runs, so it fires on one frame only.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (this.afterDrawTask != null) {
            this.afterDrawTask.run();
            this.afterDrawTask = null;
        }
    }

    /**
     * Back records refreshTask and requestClose records rewardTask. Either way, only the first
     * request counts until onHidden runs it and clears it.
     */
    @Override
    public void onBackPressed()
    {
        if (this.pendingTask == null) {
            this.pendingTask = this.refreshTask;
            this.setClosingMode(true, false);
        }
    }

    @Override
    protected void requestClose() {
        if (this.pendingTask == null) {
            this.pendingTask = this.rewardTask;
            this.setClosingMode(true, false);
        }
    }

    public void scheduleAfterDraw() {
        this.afterDrawTask = new ActivityHelperTask(this);
    }

    /**
     * Returns true once the accumulated delta exceeds one second, and keeps the remainder. Deltas
     * of 0.4, 0.4 and 0.4 reach 1.2, return true and leave 0.2. A 2.5 frame returns true now and
     * again on the next call, since each call removes only one second.
     */
    private boolean tickSecond(float delta) {
        this.elapsedTime += delta;

        if (elapsedTime > (1)) {
            this.elapsedTime -= (1);
            return true;
        } else {
            return false;
        }
    }
    /**
     * notifyEmpty hides both the claim and collect buttons. The method resets the pending task and
     * the second counter, fills the header from the mail, then rebuilds the list. The rows must be
     * cleared before populateRewards re-adds children.
     */
    private void refresh(boolean notifyEmpty) {
        this.pendingTask = null;
        this.elapsedTime = 0.0F;
        this.titleBar.setText(Messages.formatMessage(2630, this.rankValue, this.rankTotal));
        this.titleLabel.setText(Messages.getMessage(2631));
        this.timestampLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
        // The star icon mirrors the mail's starred flag.
        if (this.mail.is_starred) {
            this.starButton.setRegion(screen.starYellow);
        } else {
            this.starButton.setRegion(screen.starGrey);
        }

        this.claimButton.setLabelText(Messages.getMessage(1346));
        this.claimButton.setVisible(!notifyEmpty);
        this.collectButton.setLabelText(Messages.getMessage(1332));
        this.collectButton.setVisible(!notifyEmpty);
        this.clearRewardRows();
        this.populateRewards();
    }
    /**
     * The pending task runs before the rows are released and before the base class handles hiding.
     */
    @Override
    public void onHidden()
    {
        this.runPendingTask();
        this.clearRewardRows();
        super.onHidden();
    }

    @Override
    public void applyScreen(CastleAssets assets)
    {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.buildingIconRegion);
        this.innerPanel.centerOrigin();
        this.innerPanel.setScale(1.2F);
        this.innerPanel.setPosition(96.0F, 45.0F);
        this.titleBar.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
        this.titleBar.setFontScale(1.0F);
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
        this.listPanel.setEnabledRegion(assets.listRegion);
        this.listPanel.setPosition(800.0F - this.listPanel.getWidth() - (10), 425.0F);
        this.headerImage.setEnabledRegion(assets.backIcon);
        this.headerImage.setPosition((10), 425.0F);
        this.headerBar.setPatch(assets.titleBarPatch);
        this.headerBar.setBounds((65), 360.0F, (670), (50));
        this.titleLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
        this.titleLabel.setFontScale(0.6F);
        this.titleLabel.setBounds(this.headerBar.getX() + (10), 378.0F, (100), (20));
        // Alignment 9 is Align.left combined with center, 17 is Align.right combined with center,
        // and 1 is center.
        this.titleLabel.setAlignment(9);
        this.timestampLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
        this.timestampLabel.setFontScale(0.6F);
        this.timestampLabel.setBounds(this.headerBar.getRight() - (200), 360.0F, (100), this.headerBar.getHeight());
        this.timestampLabel.setAlignment(17);
        this.starButton.setPosition(this.headerBar.getRight() - (50), this.headerBar.getY() + this.headerBar.getHeight() / 2.0F - (15));
        // The drawable's padding is zeroed so the scroll pane's content is not inset by the patch
        // borders.
        NinePatchDrawable backgroundPatch = new NinePatchDrawable(assets.backgroundPatch);
        backgroundPatch.setLeftWidth(0.0F);
        backgroundPatch.setRightWidth(0.0F);
        backgroundPatch.setTopHeight(0.0F);
        backgroundPatch.setBottomHeight(0.0F);
        this.scrollPane.getStyle().background = backgroundPatch;
        this.scrollBackground.setPatch(assets.scrollBackgroundPatch);
        this.scrollBackground.setBounds((65), (70), (670), (280));
        this.collectButton.setupWithStates(assets.titleFont, assets.collectUpRegion,
                assets.buttonDownRegion);
        this.collectButton.setBaseScale(1.0F);
        this.collectButton.setLabelScale(1.0F);
        this.collectButton.setLabelPosition(0.0F, (5));
        this.collectButton.setPosition((470), (12));
        this.claimButton.setupWithStates(assets.titleFont, assets.claimUpRegion, assets.buttonDownRegion);
        this.claimButton.setBaseScale(1.0F);
        this.claimButton.setLabelScale(1.0F);
        this.claimButton.setLabelPosition(0.0F, (5));
        this.claimButton.setPosition((188), (12));
        // diamondRow is styled here only once, while pooled rows style themselves in
        // populateRewards.
        this.diamondRow.applyStyle(assets);
        this.descriptionLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_CREAM));
        this.descriptionLabel.setFontScale(0.7F);
        this.descriptionLabel.setWidth((650));
        this.descriptionLabel.setX(((670) - this.descriptionLabel.getWidth()) / 2.0F);
        this.descriptionLabel.setLineScale(0.8F);
        this.descriptionLabel.setAlignment(1);
        this.descriptionLabel.setWrap(true);
        this.statusLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_TERRACOTTA));
        this.statusLabel.setFontScale(0.7F);
        this.statusLabel.setWidth((650));
        this.statusLabel.setX(((670) - this.descriptionLabel.getWidth()) / 2.0F);
        this.statusLabel.setLineScale(0.8F);
        this.statusLabel.setAlignment(1);
        this.statusLabel.setWrap(true);
        this.infoRow.applyAssets(assets);
    }

    /**
     * show3 runs before the fields change. refresh then reads the mail and its reward_report, so
     * the mail must carry a report. showRewardOnly hides both buttons.
     */
    public void setReport(boolean showRewardOnly, Mail mail, int rankValue, int rankTotal, boolean showCollect)
    {
        this.show3();
        this.mail = mail;
        this.mailReport = this.mail.reward_report;
        this.rankValue = rankValue;
        this.rankTotal = rankTotal;
        this.refresh(showRewardOnly);
    }
}
