/*
 * Shows the player's misc items as a horizontally scrolling row of pooled cards. show3 calls
 * resetView, which clears the pending action, sets the texts, totals amounts per item id from
 * GameSync.itemState and rebuilds the cards from ItemRegistry.sortedMiscItemsC. Back, close and
 * talent requests each store one Runnable in pendingAction and start closing mode; the first
 * request wins until it is cleared. onHidden runs that Runnable and then returns the cards to the
 * pool.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.ItemInfo;

import java.util.ArrayList;

import app.city.GameConfig;
import app.city.GameSync;
import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import game.data.ItemRegistry;
import app.i18n.Messages;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.guild.ui.MarketItem;

/**
 * Window showing the player's owned items.
 */
public class InventoryWindow extends BaseWindow {

    private ScrollPane scrollPane;
    /**
     * Set by the first back, close or talent request; while it is non-null, later requests do
     * nothing, and onHidden runs it once.
     */
    private Runnable pendingAction;
    private Runnable refreshAction;
    private Runnable resetAction;
    private Runnable talentAction;
    private IntMap<Long> itemCounts = new IntMap<>(8);
    private ScalableGroup itemGroup;
    private TouchButton headerWidget;
    private TextLabel subtitleLabel = new TextLabel();
    private FadePatchActor footerWidget;

    public InventoryWindow() {
        content.addActor(subtitleLabel);
        headerWidget = new TouchButton();
        content.addActor(headerWidget);

        itemGroup = new ScalableGroup();
        scrollPane = new ScrollPane(itemGroup);
        // Only horizontal scrolling is enabled, matching the single row of cards that
        // rebuildItemList lays out.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setBounds(65, 70, 670, 340);
        content.addActor(scrollPane);

        footerWidget = new FadePatchActor();
        content.addActor(footerWidget);

        initActions();
    }

    /**
     * The map is cleared first so items no longer held disappear, then amounts for repeated ids
     * are summed: entries (id 7, amount 3) and (id 7, amount 2) leave 7 mapped to 5.
     */
    private void reloadItemCounts() {
        itemCounts.clear();
        ArrayList<ItemInfo> list = GameSync.itemState.getItems();
        int count = list.size();
        for (int index = 0; index < count; index++) {
            ItemInfo item = list.get(index);
            if (itemCounts.containsKey(item.id)) {
                long amount = itemCounts.get(item.id);
                itemCounts.put(item.id, amount + item.amount);
            } else {
                itemCounts.put(item.id, item.amount);
            }
        }
    }

    /**
     * Adds a card only for items with a positive count or marked always visible, placing cards 177
     * units apart from x = 25. Three cards end with posX = 25 + 3 × 177 = 556, which is raised to
     * 670 so the group is never narrower than the pane; ten cards give 1795, and the row scrolls.
     */
    private void rebuildItemList() {
        clearItemList();
        int count = ItemRegistry.sortedMiscItemsC.size();
        float posX = 25;
        for (int index = 0; index < count; index++) {
            RelicInfo info = ItemRegistry.sortedMiscItemsC.get(index);
            // Items missing from itemCounts count as 0.
            long amount = itemCounts.get(info.getCode(), 0L);
            if (amount > 0 || info.isAlwaysVisible()) {
                MarketItem widget = Pools.obtain(MarketItem.class);
                widget.bind(this, assets, info, amount);
                widget.setPosition(posX, 10);
                itemGroup.addActor(widget);
                posX += 177;
            }
        }
        if (posX < 670) {
            posX = 670;
        }
        itemGroup.setBounds(0, 0, posX, 340);
        // Invalidating makes the pane lay out again with the new group width.
        scrollPane.invalidate();
    }

    /**
     * MarketItem children are freed to the pool before clear, because the child array is empty
     * afterwards; other children are removed without being freed.
     */
    private void clearItemList() {
        Array<Actor> children = itemGroup.getChildren();
        int count = children.size;
        for (int index = 0; index < count; index++) {
            Actor child = children.get(index);
            if (child instanceof MarketItem) {
                Pools.free(child);
            }
        }
        itemGroup.clear();
    }

    /**
     * The field is nulled after running so the action runs at most once per close.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Back uses resetAction, close uses refreshAction and openTalentTree uses talentAction; a
     * click on the header widget goes to CloseClickListener3.
     */
    private void initActions() {
        refreshAction = new NoOpTask2(this);
        resetAction = new OpenHeroOverviewTask2(this);
        headerWidget.setClickListener(new CloseClickListener3(this));
        talentAction = new OpenShopRunnable(this);
    }

    private void resetView() {
        pendingAction = null;
        titleLabel.setText(Messages.getMessage(2508));
        subtitleLabel.setText(Messages.getMessage(2509));
        reloadItemCounts();
        rebuildItemList();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0);
    }

    @Override
    public void applyScreen(CastleAssets CastleAssets) {
        super.applyScreen(CastleAssets);
        headerIcon.setRegion(CastleAssets.headerIconRegion);
        headerIcon.centerOrigin();
        headerIcon.setScale(1.2f);
        headerIcon.setPosition(96, 45);
        titleLabel.setStyle(new Label.LabelStyle(CastleAssets.titleFont, Color.WHITE));
        titleLabel.setBounds(300, 420, 200, 60);
        titleLabel.setFontScale(1);
        titleLabel.setAlignment(Align.center);
        closeButton.setEnabledRegion(CastleAssets.closeButtonImage);
        closeButton.setPosition(800 - closeButton.getWidth() - 10, 425);
        headerWidget.setEnabledRegion(CastleAssets.headerButtonImage);
        headerWidget.setPosition(10, 425);
        subtitleLabel.setStyle(new Label.LabelStyle(CastleAssets.titleFont, GameConfig.COLOR_CREAM));
        subtitleLabel.setFontScale(0.6f);
        subtitleLabel.setAlignment(Align.center);
        subtitleLabel.setBounds(300, 330, 200, 60);
        NinePatchDrawable scrollBackground = new NinePatchDrawable(CastleAssets.scrollBackgroundPatch);
        // Zeroing the padding lets the background fill the pane without insetting the cards.
        scrollBackground.setLeftWidth(0);
        scrollBackground.setRightWidth(0);
        scrollBackground.setTopHeight(0);
        scrollBackground.setBottomHeight(0);
        scrollPane.getStyle().background = scrollBackground;
        footerWidget.setPatch(CastleAssets.scrollFramePatch);
        // Uses the same bounds as the scroll pane; it was added later, so it is drawn on top of
        // the pane.
        footerWidget.setBounds(65, 70, 670, 340);
    }

    @Override
    public void onHidden() {
        runPendingAction();
        clearItemList();
        super.onHidden();
    }

    @Override
    public void onBackPressed() {
        if (pendingAction == null) {
            pendingAction = resetAction;
            setClosingMode(true, false);
        }
    }

    @Override
    protected void close() {
        if (pendingAction == null) {
            pendingAction = refreshAction;
            setClosingMode(true, false);
        }
    }

    @Override
    public void show3() {
        super.show3();
        resetView();
    }

    public void openTalentTree() {
        if (pendingAction == null) {
            pendingAction = talentAction;
            setClosingMode(true, true);
        }
    }

    /**
     * Rebuilds the cards from current data without touching pendingAction, the texts or the scroll
     * position.
     */
    public void refreshItems() {
        reloadItemCounts();
        rebuildItemList();
    }

}
