/*
 * Shows a horizontally paged set of quest cards, one 800 by 480 QuestEntry per ProductionInfo,
 * inside a PagedScrollPane with left and right arrows and a row of AnimatedPanel page indicators
 * along the bottom. setQuests shows the window and resets its state, then showQuests rebuilds the
 * pooled cards, computes one scroll offset per page and rebuilds the indicators. Each act tick
 * keeps the indicators and arrows in step with the pager's current page, and about once per second
 * refreshes every card's countdown. When any card has expired, the visible events are fetched
 * again, and if none remain requestRefresh stores refreshAction in pendingAction, which release
 * runs before returning cards and indicators to their pools. Each card fills a vertical list with
 * pooled QuestRow lines for a count, a weapon, a VIP title and each item requirement.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import com.syvalia.zombie.GameApplication;
import game.core.loader.AssetCache;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.ItemInfoBase;
import app.config.table.ProductionInfo;
import app.config.table.VipTitleRecord;
import app.config.table.Weapon;
import app.guild.ui.AnimatedPanel;
import app.guild.ui.ItemSlot2;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.level.WeaponStats;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.PagedScrollPane;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.util.math.MathUtils2;
import game.data.EventScheduler;
import game.data.ItemRegistry;
import game.data.VipTitleCache;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class QuestPanel extends BaseWindow {
    /**
     * Holds at most one action: requestRefresh sets it only while it is null, runPending runs and
     * clears it, and resetAndPopulate clears it when the window is filled again.
     */
    private Runnable pendingAction;
    private TextLabel emptyLabel;
    /**
     * Created once in setupListeners and never replaced; requestRefresh copies this same instance
     * into pendingAction.
     */
    private Runnable refreshAction;
    /**
     * Holds the quest cards side by side at 800 px strides; refreshIfNeeded casts every child to
     * QuestEntry, so nothing else may be added here.
     */
    private ScalableGroup pageContent;
    private TextLabel subtitleLabel;
    private TouchButton leftArrow;
    /**
     * Package-private so the arrow listeners built in setupListeners can reach it.
     */
    PagedScrollPane pager;
    /**
     * Seconds gathered by advanceTimer; only one second is taken off per call, so a long frame
     * leaves the rest for the next frames.
     */
    private float elapsed;
    /**
     * Extra pixels between neighbouring cards; set to 0 in the constructor and used by both
     * addItems and layoutPages.
     */
    private int pageGap;
    private MessageBar messageBar;
    /**
     * One pooled indicator per page, in page order, so a pager page number can index it directly.
     */
    private Array<AnimatedPanel> pageItems;
    private TouchButton rightArrow;
    /**
     * Scroll x of each page; its size is the page count that buildPages, updateArrows and
     * showQuests read.
     */
    IntArray pageOffsets;
    /**
     * Left padding before the first card; addItems counts it on both sides of the content width.
     */
    private int contentStartX;

    /**
     * The order of addActor calls sets drawing order and hit order: subtitle, pager, message bar,
     * arrows, then the close button last. emptyLabel is not added here; showQuests adds it only
     * when there are no pages.
     */
    public QuestPanel() {
        subtitleLabel = new TextLabel();
        this.pageItems = new Array<AnimatedPanel>();
        this.pageOffsets = new IntArray(8);
        this.contentStartX = 0;
        this.pageGap = 0;


        this.content.addActor(this.subtitleLabel);

        this.pageContent = new ScalableGroup();
        this.pager = new PagedScrollPane(this.pageContent);
        // Allows horizontal scrolling and disables vertical scrolling, so the user swipes between
        // cards.
        this.pager.setScrollingDisabled(false, true);
        // The pager fills the whole 800 by 480 design area, the same width used as the card stride
        // and page size below.
        this.pager.setBounds(0.0f, 0.0f, 800.0f, 480.0f);

        this.content.addActor(this.pager);

        this.emptyLabel = new TextLabel();

        this.messageBar = new MessageBar();

        this.content.addActor(this.messageBar);

        this.leftArrow = new TouchButton();

        this.content.addActor(this.leftArrow);

        this.rightArrow = new TouchButton();

        this.content.addActor(this.rightArrow);

        // keep the close button above the other content
        this.closeButton.remove();

        this.content.addActor(this.closeButton);

        // Must come after both arrows are created, because it attaches listeners to them.
        this.setupListeners();
    }

    /**
     * Removes each indicator from the window and frees it to its pool before clearing the list, so
     * indices stay valid during the loop; used by buildPages and release.
     */
    private void clearPages() {
        int size = this.pageItems.size;

        for (int i = 0; i < size; ++i) {
            AnimatedPanel panel = this.pageItems.get(i);
            this.content.removeActor(panel);
            Pools.free(panel);

        }

        // Without this clear, the freed panels would stay in the list and could be freed a second
        // time.
        this.pageItems.clear();

    }

    /**
     * The back key takes the same path as the case in which every quest has expired.
     */
    @Override
    public void onBackPressed() {
        this.requestRefresh();
    }

    @Override
    protected void requestRefresh() {
        // Only the first request takes effect; later back presses do nothing until pendingAction
        // is run or cleared, so setClosingMode is not called again.
        if (this.pendingAction == null) {
            this.pendingAction = this.refreshAction;
            this.setClosingMode(true, false);
        }

    }

    private void setupListeners() {
        // The refresh action and both arrow listeners receive this panel, so they can reach the
        // pager and the panel's methods.
        this.refreshAction = new IdleTaskB(this);
        this.leftArrow.setClickListener(new ScrollBackClick(this));
        this.rightArrow.setClickListener(new NextPageListener(this));

    }

    private void buildPages() {
        this.clearPages();
        // The page count is the number of offsets. For example, 3 pages with indicator width L
        // span 3L + 16 px, centred around designWidth / 2 using integer division. With 0 pages the
        // loop does not run.
        int i = this.pageOffsets.size;
        // page indicators are centred horizontally, 8 px apart
        int startX = GameConfig.designWidth / 2 - (AnimatedPanel.limit * i + 8 * (i - 1)) / 2;

        for (int j = 0; j < i; ++j) {
            // Pooled panels may carry state from earlier use, so clearBody and update reset each
            // one before it is positioned.
            AnimatedPanel panel = Pools.obtain(AnimatedPanel.class);
            this.pageItems.add(panel);
            this.content.addActor(panel);
            panel.clearBody();
            panel.update(assets);
            // Every indicator sits 2 px above the bottom edge; x moves by one indicator width plus
            // 8 px each time.
            panel.setPosition(startX, 2);
            startX += AnimatedPanel.limit + 8;
        }

        // Only the current page's indicator is shown, and updateArrows switches it later; the
        // guard avoids indexing an empty list.
        if (i > 0) {
            final int currPage = this.pager.currentPage();
            this.pageItems.get(currPage).show();
        }

    }

    /**
     * Runs every frame. When the pager's current page differs from the page it last recorded, it
     * records the new page, hides the old indicator and shows the new one.
     */
    private void updateArrows() {
        if (this.pageOffsets.size > 0) {
            final int currPage = this.pager.currentPage();
            final int lastPage = this.pager.lastPage();
            if (currPage != lastPage) {
                this.pager.setLastPage(currPage);
                ((AnimatedPanel) this.pageItems.get(lastPage)).hide();
                ((AnimatedPanel) this.pageItems.get(currPage)).show();
            }

            // For 3 pages: on page 0 only the right arrow is visible, on page 1 both are, on page
            // 2 only the left one. With no pages both arrows keep whatever visibility they last
            // had.
            if (currPage + 1 < this.pageOffsets.size) {
                this.rightArrow.setVisible(true);
            } else {
                this.rightArrow.setVisible(false);
            }

            if (currPage - 1 >= 0) {
                this.leftArrow.setVisible(true);
            } else {
                this.leftArrow.setVisible(false);
            }
        }

    }

    /**
     * The old cards must be cleared before addItems appends new ones at x positions starting from
     * contentStartX; resetting the pager first avoids keeping a scroll position from the old
     * layout.
     */
    private void populate(Array<ProductionInfo> quests) {
        this.pager.reset();
        this.clearItems();
        this.addItems(quests);
    }

    /**
     * Puts the panel back in its starting state each time it is shown: no pending action, a fresh
     * one-second timer, blank titles and the message bar hidden without a fade.
     */
    private void resetAndPopulate(Array<ProductionInfo> host) {
        this.pendingAction = null;
        this.elapsed = 0.0F;
        this.titleLabel.setText("");
        this.subtitleLabel.setText("");
        // Only prepares the text; the label is attached only when showQuests finds no pages.
        this.emptyLabel.setText(Messages.getMessage(2547));
        this.messageBar.hideImmediately();
        this.showQuests(host);
    }

    /**
     * populate must run first, because buildPages sizes the indicator row from the pageOffsets
     * that populate computes.
     */
    private void showQuests(Array<ProductionInfo> quests) {
        this.populate(quests);
        this.buildPages();
        // Adding emptyLabel again when it is already attached moves it to the top of the content's
        // children.
        if (this.pageOffsets.size > 0) {
            this.content.removeActor(this.emptyLabel);
        } else {
            this.content.addActor(this.emptyLabel);
        }

    }

    /**
     * Updates every card before acting, so all countdown labels get new text even after an expired
     * card has been found.
     */
    private void refreshIfNeeded() {
        Array<Actor> items = this.pageContent.getChildren();
        int updated = items.size;
        boolean refreshed = false;

        for (int i = 0; i < updated; ++i) {
            QuestEntry card = (QuestEntry) items.get(i);
            if (card.updateTimer()) {
                refreshed = true;
            }
        }

        // Any expired card triggers a full rebuild from EventScheduler. Because populate resets
        // the pager, the view also returns to its start.
        if (refreshed) {
            Array<ProductionInfo> visibleQuests = EventScheduler.getVisibleEvents();
            if (visibleQuests.size == 0) {
                this.requestRefresh();
            } else {
                this.showQuests(visibleQuests);
            }

        }
    }

    /**
     * Copies the action to a local before running it, then clears the field, so a second release
     * does not run it again.
     */
    private void runPending() {
        Runnable r = this.pendingAction;
        if (r != null) {
            r.run();
            this.pendingAction = null;
        }

    }

    /**
     * Only QuestEntry children go back to the pool. QuestEntry.reset is empty, so a freed card
     * keeps its quest and rows until it is bound again.
     */
    private void clearItems() {
        Array<Actor> host = this.pageContent.getChildren();
        int size = host.size;

        for (int i = 0; i < size; ++i) {
            Actor actor = (Actor) host.get(i);
            if (actor instanceof QuestEntry) {
                Pools.free(actor);
            }
        }

        this.pageContent.clear();
    }

    /**
     * super.act comes first, so actions such as the message bar fades advance before the quest
     * logic runs.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // The countdown labels show whole seconds, so they are refreshed about once per second
        // rather than every frame.
        if (this.advanceTimer(delta)) {
            this.refreshIfNeeded();
        }

        // Called every frame so the indicators and arrows follow drags and flings between timer
        // ticks.
        this.updateArrows();
    }

    // returns true once for every full second that has passed
    private boolean advanceTimer(float delta) {
        this.elapsed += delta;
        // Example: elapsed 0.95 plus delta 0.1 gives 1.05, which returns true and leaves 0.05
        // toward the next second.
        if (this.elapsed >= 1.0F) {
            this.elapsed -= 1.0F;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Public entry point: BaseWindow's show3 runs before the contents are rebuilt for the given
     * quests.
     */
    public void setQuests(Array<ProductionInfo> quests) {
        super.show3();
        this.resetAndPopulate(quests);
    }

    /**
     * All positions use the 800 by 480 design space; alignment 1 is libGDX's Align.center.
     */
    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);
        this.headerIcon.setRegion(screen.innerRegion);
        this.headerIcon.centerOrigin();
        this.headerIcon.setScale(1.2F);
        this.headerIcon.setPosition(96.0F, 45.0F);
        this.titleLabel.setStyle(new Label.LabelStyle(screen.font, Color.WHITE));
        this.titleLabel.setFontScale(1.0F);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
        this.closeButton.setEnabledRegion(screen.closeRegion);
        // Pins the close button to the top-right corner with a 5 px margin, using its size after
        // the new region has been set.
        this.closeButton.setPosition(800.0F - this.closeButton.getWidth() - 5.0F, 480.0F - this.closeButton.getHeight() - 5.0F);
        this.subtitleLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_CREAM));
        this.subtitleLabel.setFontScale(0.7F);
        this.subtitleLabel.setAlignment(1);
        this.subtitleLabel.setBounds(200.0F, 490.0F, 400.0F, 20.0F);
        // Zeroing the nine-patch paddings stops the drawable from adding insets, so the cards
        // start at the pager's edges.
        NinePatchDrawable np = new NinePatchDrawable(screen.ninePatch);
        np.setLeftWidth(0.0F);
        np.setRightWidth(0.0F);
        np.setTopHeight(0.0F);
        np.setBottomHeight(0.0F);
        this.pager.getStyle().background = np;
        this.emptyLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_CREAM));
        this.emptyLabel.setFontScale(0.8F);
        this.emptyLabel.setAlignment(1);
        this.emptyLabel.setBounds(0.0F, 0.0F, 800.0F, 480.0F);
        this.messageBar.applyStyle(screen);
        // Centres the 500 px bar horizontally: (800 - 500) / 2 gives x 150, at height 300.
        this.messageBar.setPosition((800.0F - this.messageBar.getWidth()) / 2.0F, 300.0F);
        this.leftArrow.setEnabledRegion(screen.leftArrowRegion);
        this.leftArrow.setPosition(5.0F, 240.0F - this.leftArrow.getHeight() / 2.0F);
        this.rightArrow.setEnabledRegion(screen.rightArrowRegion);
        this.rightArrow.setPosition(800.0F - this.rightArrow.getWidth() - 5.0F, 240.0F - this.rightArrow.getHeight() / 2.0F);

    }

    /**
     * The pending action runs before anything is released; the cards and indicators then go back
     * to their pools before BaseWindow releases the rest.
     */
    @Override
    public void release() {
        this.runPending();
        this.clearItems();
        this.clearPages();
        super.release();
    }


    /**
     * Builds one pooled 800 px wide card per entry, left to right at a stride of 800 + pageGap,
     * then sizes the content and computes page offsets; lastIndex ends equal to the number of
     * entries.
     */
    private void addItems(Array<ProductionInfo> entries) {
        int startX = this.contentStartX;
        int lastIndex = 0;
        AssetCache<TextureAtlas.AtlasRegion> cache = this.getAtlas();
        int size = entries.size;

        // now process the items
        for (int i = 0; i < size; ++i) {
            ProductionInfo dataEntry = entries.get(i);
            lastIndex++;
            // The description string is used as the atlas key for the card's picture, and the
            // image string as the key for its button region.
            String regionBg = dataEntry.getDescription();
            String regionIcon = dataEntry.getImage();

            QuestEntry item = Pools.obtain(QuestEntry.class);
            item.setOwner(this);
            item.styleEntry(assets);
            item.setPosition(startX,  0);
            item.bindQuest(dataEntry);
            // cache comes from getAtlas, which returns null when the application listener cannot
            // be read.
            item.setIcon((TextureAtlas.AtlasRegion) cache.get(regionBg));
            item.setButtonIcon((TextureAtlas.AtlasRegion) cache.get(regionIcon));
            this.pageContent.addActor(item);
            startX += this.pageGap + 800;
        }

        // Example: 3 entries with contentStartX 0 and pageGap 0 give 2400 px. No entries give 0,
        // which is raised to one screen width of 800.
        int contentWidth = this.contentStartX * 2 + lastIndex * 800 + this.pageGap * (lastIndex - 1);
        if (contentWidth < 800) {
            contentWidth = 800;
        }

        // The content is sized and the pager invalidated before layoutPages, which reads the
        // content width back to place the last page.
        this.pageContent.setBounds(0, 0, (float) contentWidth, 480.0F);
        this.pager.invalidate();
        this.layoutPages(lastIndex);
    }


    /**
     * With 3 cards, no padding and no gap, the offsets are 0, 800 and 1600. A single card yields
     * only 0, because the first-page branch is tested before the last-page branch.
     */
    private void layoutPages(int itemCount) {
        int totalWidth = MathUtils2.roundPositive(this.pageContent.getWidth());
        this.pageOffsets.clear();

        for (int pageIndex = 0; pageIndex < itemCount; ++pageIndex) {
            if (pageIndex == 0) {
                this.pageOffsets.add(0);
            } else if (pageIndex == itemCount - 1) {
                this.pageOffsets.add(totalWidth - 800);
            } else {
                // Equals contentStartX + k * 800 + (k - 1) * pageGap for middle page k, which is
                // the card's x minus one gap.
                this.pageOffsets.add(this.contentStartX + 800 + (pageIndex - 1) * (this.pageGap + 800));
            }
        }

        this.pager.setPageOffsets(this.pageOffsets);
    }

    /**
     * Reads the asset cache from the running application listener after casting it to
     * GameApplication.
     */
    public AssetCache<TextureAtlas.AtlasRegion> getAtlas() {
        AssetCache<TextureAtlas.AtlasRegion> cache;
        try {
            GameApplication app = (GameApplication) Gdx.app.getApplicationListener();
            cache = app.assetCache;
        } catch (Exception e) {
            cache = null;
        }
        return cache;
    }

    /**
     * The message bar is shared by the whole window, so these two methods pass calls straight to
     * it.
     */
    public void showMessage(CharSequence text) {
        this.messageBar.showMessage(text);
    }

    public void hideHint() {
        this.messageBar.hide();
    }

    /**
     * True when pageContent holds no quest entry.
     */
    public boolean isEmpty() {
        // Counts every child of pageContent; it is zero after clearItems and before any card is
        // added.
        return this.pageContent.getChildren().size == 0;
    }

    /**
     * A 500 by 100 group with a patch background and a wrapped label, shown with a 0.3 s fade in
     * and hidden with a 0.1 s fade out.
     */
    public static class MessageBar extends ScalableGroup {
        private FadePatchActor background = new FadePatchActor();
        private TextLabel messageLabel;

        public MessageBar() {
            this.addActor(this.background);
            this.messageLabel = new TextLabel();
            this.addActor(this.messageLabel);
            this.setSize(500.0F, 100.0F);
        }

        public void showMessage(CharSequence text) {
            this.messageLabel.setText(text);
            // Cancels a running hide first, so its final visible(false) step cannot fire after the
            // bar has been shown again.
            this.clearActions();
            this.setVisible(true);
            this.getColor().a = 0.0F;
            this.addAction(Actions.alpha(1.0F, 0.3F));
        }

        /**
         * Always fades from full opacity, even if a fade in was still running.
         */
        public void hide() {
            this.clearActions();
            this.getColor().a = 1.0F;
            this.addAction(Actions.sequence(Actions.alpha(0.0F, 0.1F), Actions.visible(false)));
        }

        /**
         * Changes only visibility; the next showMessage sets alpha back to 0 and fades in.
         */
        public void hideImmediately() {
            this.setVisible(false);
        }

        /**
         * The background fills the bar, and the label is inset 10 px on each side; alignment 8 is
         * libGDX's Align.left.
         */
        public void applyStyle(CastleAssets screen) {
            this.background.setPatch(screen.messageBarPatch);
            this.background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
            this.messageLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_CREAM));
            this.messageLabel.setBounds(10.0F, 0.0F, this.getWidth() - 20.0F, this.getHeight());
            this.messageLabel.setAlignment(8);
            this.messageLabel.setWrap(true);
            this.messageLabel.setFontScale(0.6F);
            this.messageLabel.setLineScale(0.8F);
        }
    }

    /**
     * One line in a card's scrolling list. kind records the last bind call: 1 item requirement, 2
     * weapon with stars, 3 VIP title, 4 count. Each bind sets the visibility of the shared icons
     * itself, so a pooled row can be rebound to any kind.
     */
    public static class QuestRow extends ScalableGroup implements Pool.Poolable {
        QuestPanel owner;
        ItemInfoBase entry;
        VipTitleRecord bonus;
        Weapon task;
        private FadingImage background;
        private PulsingImage valueIcon;
        private ItemSlot2 itemSlot;
        private TextLabel valueLabel;
        private PulsingImage primaryIcon;
        private PulsingImage secondaryIcon;
        private TextLabel detailLabel;
        private ScalableGroup starGroup;
        /**
         * Star i is drawn as leftIcons[i] and rightIcons[i] side by side; there are five pairs.
         */
        private PulsingImage[] leftIcons;
        private PulsingImage[] rightIcons;
        /**
         * Survives pool reset, so the regions and label styles are applied only once per instance.
         */
        private boolean styled;
        int kind;
        /**
         * Static and shared by every row; bindQuest sets rowWidth to its scroll width before
         * building rows, so each card's rows match that card.
         */
        public static float rowWidth = 200.0F;
        public static float rowHeight = 60.0F;

        public QuestRow() {
            this.leftIcons = new PulsingImage[5];
            this.rightIcons = new PulsingImage[5];
            this.styled = false;
            this.kind = 0;
            this.background = new FadingImage();
            this.addActor(this.background);
            this.valueIcon = new PulsingImage();
            this.addActor(this.valueIcon);
            this.itemSlot = new ItemSlot2();
            this.addActor(this.itemSlot);
            this.valueLabel = new TextLabel();
            this.addActor(this.valueLabel);
            this.primaryIcon = new PulsingImage();
            this.addActor(this.primaryIcon);
            this.secondaryIcon = new PulsingImage();
            this.addActor(this.secondaryIcon);
            this.detailLabel = new TextLabel();
            this.addActor(this.detailLabel);
            this.starGroup = new ScalableGroup();
            // The star group ignores touches and is drawn at 60% scale.
            this.starGroup.setTouchable(Touchable.disabled);
            this.starGroup.setScale(0.6F);

            int i;
            for (i = 0; i < this.leftIcons.length; ++i) {
                this.leftIcons[i] = new PulsingImage();
                this.starGroup.addActor(this.leftIcons[i]);
            }

            for (i = 0; i < this.rightIcons.length; ++i) {
                this.rightIcons[i] = new PulsingImage();
                this.starGroup.addActor(this.rightIcons[i]);
            }

            this.addListener(new TooltipListener(this));
        }

        /**
         * Reads the star count from the bound weapon, so task must be set first; a count of 0 or
         * -1 hides the group.
         */
        public void layoutStars() {
            int stars = this.task.getDamage();
            if (stars != -1 && stars != 0) {
                float spacing = 3.0F;
                this.starGroup.setVisible(true);
                float x = 0.0F;
                // Each star is two icon widths wide plus 3 px between stars. Example: 3 stars with
                // 10 px icons give 3 * 20 + 2 * 3 = 66 px, and a 200 px row starts them at x 67.
                float halfW = stars * (this.leftIcons[0].getWidth() * 2.0F) + (stars - 1) * spacing;
                float startX = (this.getWidth() - halfW) / 2.0F;
                this.starGroup.setBounds(startX, 4.0F, halfW, this.leftIcons[0].getHeight());
                // The origin is at the bottom centre, so the 0.6 scale shrinks the stars toward
                // the middle of the row.
                this.starGroup.setOrigin(this.starGroup.getWidth() / 2.0F, 0.0F);

                for (int i = 0; i < stars; ++i) {
                    this.leftIcons[i].setPosition(x, 4.0F);
                    this.rightIcons[i].setPosition(x + this.leftIcons[i].getWidth(), 4.0F);
                    x += this.leftIcons[i].getWidth() * 2.0F + spacing;
                }

                // Stars above the current count are hidden, because a pooled row may earlier have
                // shown more.
                for (int i = 0; i < this.leftIcons.length; ++i) {
                    if (i < stars) {
                        this.leftIcons[i].setVisible(true);
                        this.rightIcons[i].setVisible(true);
                    } else {
                        this.leftIcons[i].setVisible(false);
                        this.rightIcons[i].setVisible(false);
                    }
                }
            } else {
                this.starGroup.setVisible(false);
            }
        }


        /**
         * Drops references only; styled, kind, visibility and label text stay until the next bind
         * overwrites them.
         */
        @Override
        public void reset() {
            this.owner = null;
            this.bonus = null;
            this.task = null;
            this.entry = null;
        }

        public static void setRowSize(float w, float h) {
            rowWidth = w;
            rowHeight = h;
        }

        public void setOwner(QuestPanel owner) {
            this.owner = owner;
        }

        public void styleRow(CastleAssets screen) {
            // Styling happens once per instance and survives pool reset; size and layout follow
            // the current rowWidth and rowHeight on every call.
            if (!this.styled) {
                this.styled = true;
                this.background.setRegion(screen.rowBgRegion);
                this.valueIcon.setRegion(screen.valueIconRegion);
                this.itemSlot.initLabel(screen);
                this.itemSlot.setScale(0.7F);
                this.valueLabel.setStyle(new Label.LabelStyle(screen.font, QuestEntry.GOLD));
                this.valueLabel.setAlignment(1);
                this.valueLabel.setFontScale(0.5F);
                this.valueLabel.setEllipse(true);
                this.detailLabel.setStyle(new Label.LabelStyle(screen.font, QuestEntry.PALE_YELLOW));
                this.detailLabel.setAlignment(1);
                this.detailLabel.setFontScale(0.5F);

                for (int i = 0; i < this.leftIcons.length; ++i) {
                    this.leftIcons[i].setRegion(screen.leftStarRegion);
                    this.rightIcons[i].setRegion(screen.rightStarRegion);
                }
            }

            // The size, divider line and label bounds follow the current static row size on every
            // call.
            this.setSize(rowWidth, rowHeight);
            this.background.setBounds(0.0F, 0.0F, rowWidth, 2.0F);
            // Example: rowWidth 200 and a 30 px icon give x 168, leaving a 2 px margin on the
            // right.
            float iconX = rowWidth - this.valueIcon.getWidth() - 2.0F;
            float iconY = (rowHeight - this.valueIcon.getHeight()) / 2.0F + 6.0F;
            this.valueIcon.setPosition(iconX, iconY);
            this.itemSlot.setPosition(-8.0F, (rowHeight - this.itemSlot.getHeight()) / 2.0F);
            this.valueLabel.setBounds(0.0F, 4.0F, rowWidth, rowHeight);
            this.detailLabel.setBounds(rowWidth - 60.0F, 4.0F, 60.0F, rowHeight);
        }

        /**
         * Item requirement row: shows the item slot and name, with the required count in the
         * right-hand detail label.
         */
        public void bindStatus(int itemId, int count, CastleAssets screen) {
            this.kind = 1;
            this.entry = ItemRegistry.getItem(itemId);
            this.itemSlot.setVisible(true);
            this.valueIcon.setVisible(true);
            // A pooled row may last have been a weapon row, so its star group is detached here.
            this.starGroup.remove();
            this.primaryIcon.setVisible(false);
            this.secondaryIcon.setVisible(false);
            this.itemSlot.setItem(this.entry, screen);
            this.valueLabel.setText(ItemRegistry.getItemNameWithCount(this.entry));
            this.valueLabel.setY(4.0F);
            this.detailLabel.setText(TextFormatter.formatMultiplier(count));
        }

        /**
         * VIP title row: the title icon is centred over a scaled frame icon, with the title name
         * and a formatted value below.
         */
        public void bindBonus(VipTitleRecord titleRecord, CastleAssets screen) {
            this.kind = 3;
            this.bonus = titleRecord;
            this.itemSlot.setVisible(false);
            this.valueIcon.setVisible(false);
            this.starGroup.remove();
            this.primaryIcon.setVisible(true);
            this.secondaryIcon.setVisible(true);
            this.primaryIcon.setRegion(screen.vipIconRegion);
            this.primaryIcon.centerOrigin();
            // Uses the row height, so styleRow must already have sized the row; buildRows calls it
            // before every bind.
            this.primaryIcon.setPosition(-8.0F, (this.getHeight() - this.primaryIcon.getHeight()) / 2.0F);
            this.primaryIcon.setScale(0.7F);
            this.secondaryIcon.setRegion(VipTitleCache.getTitleIcon(titleRecord.getRank(), screen));
            this.secondaryIcon.centerOrigin();
            this.secondaryIcon.setScale(0.8F);
            // Centres the secondary icon on the primary one using unscaled widths and heights;
            // both icons scale around their centred origins.
            this.secondaryIcon.setPosition(this.primaryIcon.getX() + (this.primaryIcon.getWidth() - this.secondaryIcon.getWidth()) / 2.0F,
                    this.primaryIcon.getY() + (this.primaryIcon.getHeight() - this.secondaryIcon.getHeight()) / 2.0F);
            this.valueLabel.setText(VipTitleCache.getTitleName(titleRecord.getRank()));
            this.valueLabel.setY(4.0F);
            this.detailLabel.setText(Messages.formatMessage(3005, Integer.valueOf(titleRecord.getMaxHp())));
        }


        /**
         * Weapon row: icon and name come from the weapon's getPrice2 id, and the star group is
         * attached and laid out below the name.
         */
        public void bindTask(Weapon taskInfo, CastleAssets screen) {
            this.kind = 2;
            this.task = taskInfo;
            this.itemSlot.setVisible(false);
            this.valueIcon.setVisible(false);
            // The only bind that attaches the star group; every other bind removes it.
            this.addActor(this.starGroup);
            this.primaryIcon.setVisible(true);
            this.secondaryIcon.setVisible(true);
            this.primaryIcon.setRegion(screen.weaponIconRegion);
            this.primaryIcon.centerOrigin();
            this.primaryIcon.setPosition(-8.0F, (this.getHeight() - this.primaryIcon.getHeight()) / 2.0F);
            this.primaryIcon.setScale(0.7F);
            int iconId = taskInfo.getPrice2();
            this.secondaryIcon.setRegion(WeaponStats.getIconRegion(iconId, screen));
            this.secondaryIcon.centerOrigin();
            this.secondaryIcon.setScale(0.5F);
            this.secondaryIcon.setPosition(this.primaryIcon.getX() + (this.primaryIcon.getWidth() - this.secondaryIcon.getWidth()) / 2.0F,
                    this.primaryIcon.getY() + (this.primaryIcon.getHeight() - this.secondaryIcon.getHeight()) / 2.0F);

            this.valueLabel.setText(WeaponStats.getWeaponName(taskInfo.getPrice2()));

            // The name sits higher than in other rows, leaving room for the stars at y 4.
            this.valueLabel.setY(15.0F);
            this.detailLabel.setText("");
            // Must run after task is set, because layoutStars reads this.task.
            this.layoutStars();
        }


        /**
         * Count row: uses only the secondary icon and the value icon, with a fixed message and the
         * quantity as a multiplier.
         */
        public void bindCount(int quantity, CastleAssets screen) {
            this.kind = 4;
            this.itemSlot.setVisible(false);
            this.starGroup.remove();
            this.primaryIcon.setVisible(false);
            this.secondaryIcon.setVisible(true);
            this.valueIcon.setVisible(true);
            this.secondaryIcon.setRegion(screen.countIconRegion);
            this.secondaryIcon.setPosition(-2.0F, (this.getHeight() - this.secondaryIcon.getHeight()) / 2.0F);
            // Resets the scale, because earlier binds may have left this pooled icon at 0.5 or
            // 0.8.
            this.secondaryIcon.setScale(1.0F);
            this.valueLabel.setText(Messages.getMessage(1419));
            this.valueLabel.setY(4.0F);
            this.detailLabel.setText(TextFormatter.formatMultiplier(quantity));
        }

    }


    /**
     * A full 800 by 480 quest card. The countdown, the row list and the claim button take their
     * bounds from the quest data, and its rows are pooled QuestRow instances.
     */
    public static class QuestEntry extends ScalableGroup implements Pool.Poolable {
        private PulsingImage icon;
        private ScrollPane scroll;
        private ScalableGroup listGroup;
        private QuestPanel owner;
        ProductionInfo quest;
        private TextLabel titleLabel;
        /**
         * Stored by the first styleEntry call; buildRows styles and binds rows with it, so
         * styleEntry must come before bindQuest, as addItems does.
         */
        private CastleAssets skin;
        private boolean styled;
        private TouchButton claimButton;

        /**
         * These colours are shared with QuestRow for its label styles.
         */
        public static final Color LIGHT_YELLOW = new Color(1.0F, 0.9411765F, 0.6627451F, 1.0F);
        public static final Color GOLD = new Color(1.0F, 0.88235295F, 0.09411765F, 1.0F);
        public static final Color PALE_YELLOW = new Color(0.9490196F, 0.9254902F, 0.5176471F, 1.0F);

        public QuestEntry() {
            this.icon = new PulsingImage();
            this.addActor(this.icon);
            this.claimButton = new TouchButton();
            this.addActor(this.claimButton);
            this.claimButton.setClickListener(new TreeNodeClickListener(this));
            this.titleLabel = new TextLabel();
            this.addActor(this.titleLabel);
            this.listGroup = new ScalableGroup();
            this.scroll = new ScrollPane(this.listGroup);
            // The list scrolls only vertically.
            this.scroll.setScrollingDisabled(true, false);
            this.addActor(this.scroll);
            this.scroll.addListener(new TouchConsumeListener2(this));
            // The card is the same size as one pager page, matching the 800 px stride in addItems.
            this.setSize(800.0F, 480.0F);
        }

        /**
         * Rows are added in a fixed order: count if above zero, weapon if the max-level id matches
         * one, VIP title if the level id matches one, then one row per requirement pair of item id
         * and count.
         */
        private void buildRows(ProductionInfo q) {
            this.clearRows();
            float rowY = 0.0F;
            int count = q.getCount();
            QuestRow row;
            // Each row is placed one rowHeight below the previous one, so rowY ends at minus the
            // total height.
            if (count > 0) {
                rowY -= QuestRow.rowHeight;
                row = Pools.obtain(QuestRow.class);
                row.setOwner(this.owner);
                row.styleRow(this.skin);
                row.bindCount(count, this.skin);
                row.setPosition(0.0F, rowY);
                this.listGroup.addActor(row);
            }

            // A missing weapon or VIP record means that row is skipped rather than shown empty.
            Weapon task = WeaponStats.getWeaponById(q.getMaxLevel());
            if (task != null) {
                rowY -= QuestRow.rowHeight;
                row = Pools.obtain(QuestRow.class);
                row.setOwner(this.owner);
                row.styleRow(this.skin);
                row.bindTask(task, this.skin);
                row.setPosition(0.0F, rowY);
                this.listGroup.addActor(row);
            }

            VipTitleRecord bonusEntry = VipTitleCache.findItemById(q.getLevel());
            if (bonusEntry != null) {
                rowY -= QuestRow.rowHeight;
                row = Pools.obtain(QuestRow.class);
                row.setOwner(this.owner);
                row.styleRow(this.skin);
                row.bindBonus(bonusEntry, this.skin);
                row.setPosition(0.0F, rowY);
                this.listGroup.addActor(row);
            }

            ArrayList<SimpleEntry<Integer, Integer>> requirements = q.getRequirements();
            int requirementCount = requirements.size();

            for (int i = 0; i < requirementCount; ++i) {
                SimpleEntry<Integer, Integer> requirement = requirements.get(i);
                rowY -= QuestRow.rowHeight;
                row = Pools.obtain(QuestRow.class);
                row.setOwner(this.owner);
                row.styleRow(this.skin);
                row.bindStatus(requirement.getKey(), requirement.getValue(), this.skin);
                row.setPosition(0.0F, rowY);
                this.listGroup.addActor(row);
            }

            // rows were laid out downward from 0; shift them up so the list starts at the top
            float offset = 0.0F - rowY;
            // Example: 3 rows of 60 px give 180; with a 240 px viewport the offset becomes 240,
            // and the rows end at y 180, 120 and 60.
            if (offset <= this.scroll.getHeight()) {
                offset = this.scroll.getHeight();
            }

            Array<Actor> children = this.listGroup.getChildren();

            for (int i = 0; i < children.size; ++i) {
                Actor child = children.get(i);
                child.moveBy(0.0F, offset);
            }

            // With 400 px of rows in a 240 px viewport the group sits at y -160, so its top lines
            // up with the viewport's top.
            this.listGroup.setBounds(0.0F, this.scroll.getHeight() - offset, this.scroll.getWidth(), offset);
            this.scroll.invalidate();
        }

        /**
         * Frees only the QuestRow children, then detaches all children.
         */
        private void clearRows() {
            Array<Actor> host = this.listGroup.getChildren();
            int size = host.size;

            for (int i = 0; i < size; ++i) {
                Actor actor = (Actor) host.get(i);
                if (actor instanceof QuestRow) {
                    Pools.free(actor);
                }
            }

            this.listGroup.clear();
        }

        /**
         * getDuration is used as an end timestamp in milliseconds, compared with the synced time.
         * Example: end 125500 and now 5000 leave 120500 ms, shown as 120 s.
         */
        public boolean updateTimer() {
            long now = GameSync.getSyncedTime();
            // Once the end has passed, each later call also returns true and shows zero.
            long endTime = this.quest.getDuration();
            long remaining = endTime - now;
            boolean expired;
            if (remaining < 0L) {
                expired = true;
                remaining = 0L;
            } else {
                expired = false;
            }

            // Integer division drops the partial second.
            long seconds = remaining / 1000L;
            this.titleLabel.setText(TextFormatter.formatDuration(seconds));
            return expired;
        }

        /**
         * Empty, so a pooled card keeps its quest, skin and rows; bindQuest and buildRows replace
         * them on reuse.
         */
        @Override
        public void reset() {
        }

        public void setOwner(QuestPanel owner) {
            this.owner = owner;
        }

        /**
         * Each of the three IntArrays must hold at least four values, read as x, y, width and
         * height.
         */
        public void bindQuest(ProductionInfo entry) {
            this.quest = entry;
            IntArray titleBounds = entry.getUnlockIds();
            this.titleLabel.setBounds(titleBounds.get(0), titleBounds.get(1), titleBounds.get(2), titleBounds.get(3));
            IntArray scrollBounds = entry.getPrerequisites();
            this.scroll.setBounds(scrollBounds.get(0), scrollBounds.get(1), scrollBounds.get(2), scrollBounds.get(3));
            IntArray buttonBounds = entry.getRewardIds();
            this.claimButton.setBounds(buttonBounds.get(0), buttonBounds.get(1), buttonBounds.get(2), buttonBounds.get(3));
            // Sets the shared row width to this card's scroll width before any row is styled; the
            // row height is left unchanged.
            QuestRow.setRowSize(this.scroll.getWidth(), QuestRow.rowHeight);
            this.buildRows(entry);
        }

        public void setButtonIcon(TextureAtlas.AtlasRegion region) {
            this.claimButton.setEnabledRegion(region);
        }

        /**
         * Only the first call stores the assets and styles the title; later calls with other
         * assets are ignored.
         */
        public void styleEntry(CastleAssets screen) {
            if (!this.styled) {
                this.styled = true;
                this.skin = screen;
                this.titleLabel.setStyle(new Label.LabelStyle(screen.font, LIGHT_YELLOW));
                this.titleLabel.setFontScale(0.55F);
                this.titleLabel.setAlignment(1);
            }

        }

        /**
         * The icon was added first in the constructor, so it is drawn behind the button, the title
         * and the list.
         */
        public void setIcon(TextureAtlas.AtlasRegion region) {
            this.icon.setRegion(region);
            this.icon.setPosition(0.0F, 0.0F);
        }
    }
}
